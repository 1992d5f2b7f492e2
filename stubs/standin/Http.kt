// Stand-in plumbing (no product code): a small HTTP server on loopback (the JDK's
// com.sun.net.httpserver) shared by the platform and terminal stand-ins, with the request and
// answer types their handlers use and a multipart/form-data reader.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One request: the path without the query, the query's parameters, headers (lower-case names), body. */
class Req(
    /** The host and port the request was meant for (absolute request URI, else the Host header). */
    val host: String,
    val port: Int,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray
) {
    val text: String get() = String(body, StandardCharsets.UTF_8)

    fun header(name: String): String? = headers[name.lowercase()]

    /** The parts of a multipart/form-data body, by name. */
    fun parts(): Map<String, Part> {
        val type = header("content-type") ?: return emptyMap()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(type)?.groupValues?.get(1) ?: return emptyMap()
        return Multipart.parse(body, boundary).associateBy { it.name }
    }
}

class Part(val name: String, val fileName: String?, val data: ByteArray) {
    val text: String get() = String(data, StandardCharsets.UTF_8)
}

class Resp(
    val code: Int,
    val body: ByteArray = ByteArray(0),
    val type: String = "application/xml; charset=UTF-8",
    val headers: Map<String, String> = emptyMap()
) {
    companion object {
        fun xml(text: String, code: Int = 200) = Resp(code, text.toByteArray(StandardCharsets.UTF_8))
        fun json(text: String, code: Int = 200) =
            Resp(code, text.toByteArray(StandardCharsets.UTF_8), "application/json; charset=UTF-8")
        fun text(text: String, code: Int = 200) =
            Resp(code, text.toByteArray(StandardCharsets.UTF_8), "text/plain; charset=UTF-8")
        fun bytes(data: ByteArray, type: String = "application/octet-stream") = Resp(200, data, type)
        val notFound = Resp(404, "Not Found".toByteArray(), "text/plain")
    }
}

/**
 * An HTTP server on 127.0.0.1 (a free port unless one is given) calling [handler] for every request.
 * Requests in absolute form ("GET http://192.168.43.1:8002/path", as sent through a proxy) are
 * handled by their path like any other.
 */
class HttpStandIn(
    val name: String,
    port: Int = 0,
    /** An HTTPS server (configured) may be given instead. */
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0),
    private val handler: (Req) -> Resp
) {
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "standin-$name").apply { isDaemon = true }
    }

    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange -> serve(exchange) }
        server.executor = executor
        server.start()
    }

    private fun serve(exchange: HttpExchange) {
        val answer = try {
            val uri = exchange.requestURI
            val headers = exchange.requestHeaders.entries.associate { (key, values) -> key.lowercase() to values.joinToString(",") }
            val hostHeader = headers["host"].orEmpty()
            val host = uri.host ?: hostHeader.substringBeforeLast(':')
            val port = if (uri.host != null) uri.port else hostHeader.substringAfterLast(':', "").toIntOrNull() ?: -1
            handler(Req(host, if (port != -1) port else if (server is HttpsServer) 443 else 80, exchange.requestMethod.uppercase(), decode(uri.rawPath).replace(" ", ""),
                query(uri.rawQuery), headers, exchange.requestBody.readBytes()))
        } catch (e: Throwable) {
            e.printStackTrace()
            Resp(500, e.toString().toByteArray(), "text/plain")
        }
        try {
            answer.headers.forEach { (key, value) -> exchange.responseHeaders.add(key, value) }
            exchange.responseHeaders.set("Content-Type", answer.type)
            exchange.sendResponseHeaders(answer.code, if (answer.body.isEmpty()) -1 else answer.body.size.toLong())
            if (answer.body.isNotEmpty()) {
                exchange.responseBody.use { it.write(answer.body) }
            }
        } finally {
            exchange.close()
        }
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    companion object {
        fun decode(text: String): String = URLDecoder.decode(text.replace("+", "%2B"), "UTF-8")

        fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val at = it.indexOf('=')
            if (at < 0) decode(it) to "" else decode(it.substring(0, at)) to decode(it.substring(at + 1))
        }
    }
}

/** A multipart/form-data reader (part name and file name from Content-Disposition); as form readers do, it skips a part whose disposition is not form-data. */
object Multipart {
    fun parse(body: ByteArray, boundary: String): List<Part> {
        val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
        val parts = mutableListOf<Part>()
        var at = indexOf(body, delimiter, 0)
        while (at >= 0) {
            var start = at + delimiter.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            start += 2 // CRLF after the delimiter
            val next = indexOf(body, delimiter, start)
            if (next < 0) break
            val end = next - 2 // CRLF before the next delimiter
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd in start until end) {
                val headers = String(body, start, headerEnd - start, StandardCharsets.UTF_8)
                val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
                if (!disposition.substringAfter(':').trimStart().startsWith("form-data", true)) { at = next; continue }
                val name = Regex("[; ]name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                val data = ByteArrayOutputStream().apply { write(body, headerEnd + 4, maxOf(0, end - headerEnd - 4)) }.toByteArray()
                parts.add(Part(name, fileName, data))
            }
            at = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) {
                if (data[i + j] != pattern[j]) continue@outer
            }
            return i
        }
        return -1
    }
}
