// Stand-in for the venus build-info cache: a build setting is the system property of that name.
package com.venus.library.baselibrary.cache

object BuildInfoCacheModel {
    @JvmStatic
    fun getInstance() = this

    fun getBuildInfo(key: String): String = System.getProperty(key) ?: ""
}
