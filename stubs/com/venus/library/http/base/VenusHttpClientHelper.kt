// Stand-in for the venus http client helper: hands on to OkHttp and Retrofit.
package com.venus.library.http.base

import com.squareup.moshi.Moshi
import com.venus.library.baselibrary.cache.BuildInfoCacheModel
import com.venus.library.util.json.MoshiFactory
import okhttp3.Dispatcher
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

object VenusHttpClientHelper {
    fun getInstance() = this

    val baseBuilder: Builder
        get() = Builder()

    class Builder {
        private val client = OkHttpClient.Builder()
        private var moshi = MoshiFactory.build()

        fun addInterceptor(interceptor: Interceptor) = apply { client.addInterceptor(interceptor) }

        fun setDispatcherRequests(max: Int, maxPerHost: Int) = apply {
            client.dispatcher(Dispatcher().apply {
                maxRequests = max
                maxRequestsPerHost = maxPerHost
            })
        }

        /** Timeouts in seconds. */
        fun setHttpTimeout(connectTimeout: Long, readTimeout: Long, writeTimeout: Long) = apply {
            client.connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        }

        fun setDns(dns: Dns) = apply { client.dns(dns) }

        fun setMoshi(moshi: Moshi) = apply { this.moshi = moshi }

        fun build(): Retrofit = Retrofit.Builder()
            .baseUrl(BuildInfoCacheModel.getInstance().getBuildInfo("BASE_URL").ifEmpty { "http://localhost/" })
            .client(client.build())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
