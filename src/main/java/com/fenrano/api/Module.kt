package com.fenrano.api

import android.content.Context
import kotlin.reflect.KClass

/** How a module makes an instance of its types: once (single) or per request. */
class Definition<T : Any>(type: Class<T>, private val single: Boolean, private val create: Module.() -> T) {
    val types = mutableListOf<Class<*>>(type)
    private var instance: T? = null

    /** Resolves this definition for the given type too. */
    fun bind(type: KClass<*>) = apply { types += type.java }

    @Synchronized
    fun resolve(module: Module): T = if (single) instance ?: module.create().also { instance = it } else module.create()
}

class Module {
    val definitions = mutableListOf<Definition<*>>()

    inline fun <reified T : Any> factory(noinline create: Module.() -> T) =
        Definition(T::class.java, false, create).also { definitions += it }

    inline fun <reified T : Any> single(noinline create: Module.() -> T) =
        Definition(T::class.java, true, create).also { definitions += it }

    inline fun <reified T : Any> get(): T = Injector.get(T::class.java)
}

fun module(body: Module.() -> Unit): () -> Module = { Module().apply(body) }

fun Module.androidContext(): Context = Injector.context

/** The container that the Application starts with its modules; pages take their objects from it. */
object Injector {
    lateinit var context: Context
    private var modules = listOf<Module>()

    fun start(context: Context, modules: List<() -> Module>) {
        this.context = context
        this.modules = modules.map { it() }
    }

    @JvmStatic
    fun <T : Any> get(type: Class<T>): T {
        for (module in modules) {
            module.definitions.firstOrNull { type in it.types }?.let { return type.cast(it.resolve(module)) }
        }
        throw IllegalStateException("No definition for ${type.name}")
    }
}
