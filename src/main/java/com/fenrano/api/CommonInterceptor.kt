/*
 * Adds versionName and versionCode headers from the build config to each request, replacing any
 * header of the same name, then sends it on.
 */
package com.fenrano.api

import com.torsavio.module.business.BusinessBuildConfig
import okhttp3.Interceptor
import okhttp3.Response

class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("versionName", BusinessBuildConfig.VERSION_NAME)
            .header("versionCode", BusinessBuildConfig.VERSION_CODE.toString())
            .build()
    )
}
