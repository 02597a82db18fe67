package com.fenrano.api

import org.aspectj.runtime.internal.Conversions

object ObjectConversions {
    @JvmStatic
    fun intValue(value: Any?): Int = Conversions.intValue(value)
}
