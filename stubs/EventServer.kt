// Stand-in for the event server that DefaultSendEventService posts to: on 127.0.0.1 at a free
// port, it answers an event with its sessionId (a new one where it has none) and a new token,
// and refuses with 400 an event whose eventName is empty.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONObject

class EventServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/event"

    init {
        server.createContext("/event") { exchange ->
            val event = JSONObject(exchange.requestBody.bufferedReader().readText())
            val (status, body) = if (event.optString("eventName").isEmpty()) 400 to "{}" else 200 to
                JSONObject()
                    .put("sessionId", event.opt("sessionId") as? String ?: UUID.randomUUID().toString())
                    .put("token", UUID.randomUUID().toString())
                    .toString()
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
