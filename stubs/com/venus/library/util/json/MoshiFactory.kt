// Stand-in for the venus util library's Moshi factory (outside code): Moshi with Kotlin support.
package com.venus.library.util.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiFactory {
    @JvmStatic
    fun build(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
