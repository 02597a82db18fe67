/*
 * Resolves each type bound by each module definition through Injector and expects an instance of
 * it. It then checks the OkHttp client behind the LxApi Retrofit proxy and the message DAO's
 * unread count.
 */
package com.fenrano.api

import com.talrivan.driver.modules
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.db.MessageDao
import com.torsavio.module.basecommon.entity.MessageEntity
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ModulesTest {
    @Test
    fun everyDefinitionResolvesThroughTheApplicationsContainer() {
        for (module in modules) {
            for (definition in module().definitions) definition.types.forEach { assertTrue(it.isInstance(Injector.get(it))) }
        }
        val handler = Proxy.getInvocationHandler(Injector.get(LxApi::class.java))
        // Retrofit.create's invocation handler is an inner class of Retrofit, so its
        // outer-instance field this$0 holds the Retrofit that built the proxy.
        val retrofit = handler.javaClass.getDeclaredField("this$0").apply { isAccessible = true }.get(handler) as Retrofit
        val client = retrofit.callFactory() as OkHttpClient
        assertTrue(client.interceptors.single() is CommonInterceptor)
        assertEquals(Dns.SYSTEM, client.dns)
        // OkHttp reports timeouts in milliseconds, so 10_000 is ten seconds. A limit of 32 per
        // host differs from OkHttp's default of 5.
        assertEquals(listOf(10_000, 10_000, 10_000, 64, 32), listOf(client.connectTimeoutMillis, client.readTimeoutMillis,
            client.writeTimeoutMillis, client.dispatcher.maxRequests, client.dispatcher.maxRequestsPerHost))

        val dao = Injector.get(MessageDao::class.java)
        dao.insert(MessageEntity("m1", "a", "b"))
        dao.insert(MessageEntity("m1", "a", "c"))
        dao.insert(MessageEntity("m2", "a", "b"))
        // Three inserts, two of them with id m1, must count as two unread rows.
        assertEquals(2, dao.countUnread())
    }
}
