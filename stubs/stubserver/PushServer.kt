// Stand-in for the push server: answers TcpUtil's bind, then pushes queued and push(...) messages.
package stubserver

import com.squareup.moshi.Moshi
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class PushServer(queued: List<Any?>) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val queue = queued.toMutableList()
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val clients = CopyOnWriteArrayList<PrintWriter>()
    val port get() = socket.localPort

    fun start() = apply {
        thread(isDaemon = true) {
            while (!socket.isClosed) runCatching { serve(socket.accept()) }
        }
    }

    private fun serve(client: Socket) = thread(isDaemon = true) {
        val out = PrintWriter(client.getOutputStream(), true)
        client.getInputStream().bufferedReader().forEachLine {
            if ((json.fromJson(it) as Map<*, *>)["type"] == "bind") {
                out.println(json.toJson(mapOf("type" to "bind", "clientId" to UUID.randomUUID().toString())))
                clients += out
                synchronized(queue) {
                    queue.forEach { message -> push(message) }
                    queue.clear()
                }
            }
        }
        clients -= out
    }

    fun push(message: Any?) = clients.forEach { it.println(json.toJson(mapOf("type" to "message", "data" to message))) }

    fun stop() = socket.close()
}
