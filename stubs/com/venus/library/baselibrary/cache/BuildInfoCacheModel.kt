// Stand-in for the venus base library's build-info cache (outside code): a build setting is the
// system property of that name, else "".
package com.venus.library.baselibrary.cache

object BuildInfoCacheModel {
    @JvmStatic
    fun getInstance() = this

    fun getBuildInfo(key: String): String = System.getProperty(key) ?: ""
}
