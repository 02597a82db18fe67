// Stand-in for the driver API server: serves LxApi from a JSON data file's state, changed as called.
package stubserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

@Suppress("UNCHECKED_CAST")
class DriverApiServer(dataFile: File) {
    private val json = Moshi.Builder().build().adapter(Any::class.java)
    val state = json.fromJson(dataFile.readText()) as MutableMap<String, Any?>
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url get() = "http://localhost:${server.address.port}/"

    fun start() = apply {
        server.createContext("/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isEmpty()) emptyMap() else json.fromJson(text) as Map<String, Any?>
        val (code, reply) = synchronized(this) { answer(exchange.requestURI.path, body) }
        val bytes = json.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun list(key: String, owner: Map<String, Any?> = state) = owner[key] as MutableList<MutableMap<String, Any?>>

    private fun int(value: Any?) = (value as Number?)?.toInt()

    private fun answer(path: String, body: Map<String, Any?>): Pair<Int, Any?> {
        val driver = state["driver"] as MutableMap<String, Any?>
        val home = state["homeMessages"] as Map<String, Any?>?
        val driverOrder = list("orders").find { it["orderNo"] == driver["orderNo"] }
        return when (path) {
            "/driver/clientId" -> 200 to null.also { driver["clientId"] = body["clientId"] }
            "/driver/workStatus" -> 200 to mapOf(
                "status" to driver["status"], "orderNo" to driver["orderNo"], "orderStatus" to driverOrder?.get("orderStatus")
            )
            "/driver/work" -> state["workRefusal"]?.let { 400 to it } ?: (200 to null.also { driver["status"] = body["status"] })
            "/driver/todaySummary" -> list("orders").filter { int(it["daysAgo"]) == 0 }.let { today ->
                200 to mapOf("orderCount" to today.size, "income" to today.sumOf { (it["amount"] as Number).toDouble() })
            }
            "/driver/tools" -> 200 to state["tools"]
            "/driver/protocol" -> 200 to state["protocols"]
            "/order/current" -> 200 to driverOrder?.takeIf { int(driver["status"]) == 2 && int(it["orderStatus"]) in 1..4 }
            "/driver/healthRule" -> 200 to state["healthRule"]
            "/message/list" -> 200 to list("messages")
            "/message/home" -> 200 to home
            "/message/push/delete" -> delete(list("pushMsgList", home!!), "id", body["id"])
            "/message/route/delete" -> delete(list("routeMsgList", home!!), "msgId", body["msgNo"])
            "/config/common" -> 200 to state["config"]
            "/config/sts" -> 200 to state["sts"]
            else -> 404 to mapOf("code" to 404, "msg" to "no such path: $path")
        }
    }

    private fun delete(messages: MutableList<MutableMap<String, Any?>>, key: String, id: Any?) =
        if (messages.removeIf { it[key] == id }) 200 to null else 404 to mapOf("code" to 404, "msg" to "消息不存在")
}
