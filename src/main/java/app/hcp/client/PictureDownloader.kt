/*
 * Fetches a terminal screenshot from the storage server named in a TerminalShotResult. It reuses
 * the HcpClient's Retrofit settings but keeps its own endpoint, which it rebuilds when the server
 * changes. It then signs a request string with the storage secret key and sends the signature and
 * date as headers.
 */
package app.hcp.client

import app.common.data.Result
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalShotResult
import hik.pm.tool.encryption.Encryption
import log.core.LogRegistry
import retrofit2.HttpException
import java.nio.charset.Charset
import java.util.Date

class PictureDownloader(val client: HcpClient) {
    var secure = false
    /**
     * These copies are taken once at construction, so later configureServer calls on the client do
     * not reach this downloader.
     */
    var retrofit = client.retrofit
    var host = ""
    var port = 80
    val knownHosts = hashSetOf<String>()
    var service = client.api

    fun updateEndpoint(host: String, port: Int, secure: Boolean) {
        // Rebuilding happens only when host, port or scheme change, so repeated downloads from one
        // server reuse the same service.
        if (this.host != host || this.secure != secure || this.port != port) {
            retrofit = retrofit.newBuilder().apply {
                baseUrl("${if (secure) "https://" else "http://"}$host:$port/")
            }.build()
            knownHosts.add(host)
            service = retrofit.create(PublishApi::class.java)
            this.host = host
            this.port = port
            this.secure = secure
        }
    }

    /**
     * Downloads the terminal screenshot described by [result] from its cloud storage server.
     */
    fun downloadPicture(result: TerminalShotResult): Result<ByteArray> {
        // Everything before the try can throw a NullPointerException on missing server, storage or
        // URL fields. That exception reaches the caller directly instead of becoming a
        // Result.Error.
        updateEndpoint(result.server!!.ipv4Address!!, result.server!!.portNo, false)
        // The same date string is both signed and sent as a header, so the server can recompute
        // the signature.
        val dateStr = Date().toGMTString()
        // Lines are GET, two empty lines, the date, an empty line and the object URL. trimIndent
        // removes the indentation and the leading and trailing blank lines.
        val str = """
            GET
            ${""}
            ${""}
            $dateStr
            ${""}
            ${result.picUrl!!.objectInfo!!.url}
        """.trimIndent()
        val secretKey = result.server!!.cloudStorage!!.secretKey
        val sign = Encryption.sha1(secretKey, String(str.toByteArray(charset = Charset.forName("UTF-8")), Charset.forName("UTF-8")))
        Encryption.sha1(result.server!!.cloudStorage!!.secretKey, str)
        val authorization = "hikcstor ${result.server!!.cloudStorage!!.accessKey}:$sign"
        return try {
            // A failed status is logged and thrown, and the catch below turns it into an
            // ExceptionError, as it does for a null body.
            val response = service.getByUrl(result.picUrl!!.objectInfo!!.url!!, authorization, dateStr).execute()
            if (response.isSuccessful) Result.Success(response.body()!!.bytes())
            else {
                LogRegistry.LOGGER.e("download", response.raw().message)
                throw HttpException(response)
            }
        } catch (e: Exception) {
            LogRegistry.LOGGER.e("download", "失败$e")
            Result.Error.ExceptionError(e)
        }
    }
}
