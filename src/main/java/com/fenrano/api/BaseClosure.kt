/*
 * An AroundClosure base that keeps its state array, with a helper that builds a method-execution
 * join point for a target, a method name and arguments; the signature is public, takes no
 * parameters and returns void.
 */
package com.fenrano.api

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory
import java.lang.reflect.Modifier

abstract class BaseClosure(state: Array<Any?>) : AroundClosure(state) {
    companion object {
        @JvmStatic
        fun joinPoint(target: Any, method: String, args: Array<Any?>): JoinPoint {
            val factory = Factory("${target.javaClass.simpleName}.java", target.javaClass)
            val signature = factory.makeMethodSig(Modifier.PUBLIC, method, target.javaClass, arrayOf(), arrayOf(), arrayOf(), Void.TYPE)
            return Factory.makeJP(factory.makeSJP(JoinPoint.METHOD_EXECUTION, signature, 0), target, target, args)
        }
    }
}
