/*
 * Runs as an OkHttp interceptor with two paths. A request whose Authorization header contains the
 * checked marker is sent unchanged, and a 302 answer is followed once by hand after its ws:/wss:
 * Location is rewritten to http:/https:. Every other request is treated as a device-session call.
 * The AuthContext is cast to HcpClient, an AppendInfo token is added on plain HTTP, and the XXX
 * header decides whether SID and format=json query parameters are appended.
 */
package app.session.auth

import app.hcp.client.HcpClient

import hik.common.os.securitymanager.SecurityUtils

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

//通过HcpClient生成Token,拦截Websocket请求转为Http请求
class SessionAuthInterceptor(val context: AuthContext) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = request.header("Authorization")
        //不需要认证
        if (header != null && header.contains("hikcstor")) {
            //302重定向时把ws/wss地址转为http/https后重新请求
            val response = chain.proceed(request)
            // Only 302 is followed. The retried request's own answer is returned as is, even if it
            // is another 302.
            return if (response.code != 302) {
                response
            } else {
                val location = response.headers["Location"]
                // Closing releases the redirect response before the second proceed on the same
                // chain.
                response.close()
                val builder = request.newBuilder()
                var loc = location!!
                if (loc.regionMatches(0, "ws:", 0, 3, true)) {
                    loc = StringBuilder().apply {
                        append("http:")
                        val sub = loc.substring(3)
                        append(sub)
                    }.toString()
                } else if (loc.regionMatches(0, "wss:", 0, 4, true)) {
                    loc = StringBuilder().apply {
                        append("https:")
                        val sub = loc.substring(4)
                        append(sub)
                    }.toString()
                }
                builder.url(loc.toHttpUrl())
                val forward = builder.build()
                chain.proceed(forward)
            }
        }
        val client = context as HcpClient
        // No token is added over HTTPS or before login. Otherwise the AES key comes from the login
        // challenge, the host and the iteration count, which falls back to 0 when encryptInfo is
        // null.
        val authValue: String? = if (client.https) {
            null
        } else {
            client.login?.let {
                val keyPair = SecurityUtils.createAESKey(
                    it.encryptInfo?.challenge,
                    client.host,
                    it.encryptInfo?.iterations ?: 0
                )
                SecurityUtils.createToken(it.sessionId, keyPair, it.securityLibVersion)
            }
        }
        val builder = request.newBuilder().apply {
            if (authValue != null) {
                addHeader("AppendInfo", authValue)
            }
        }
        var result: Response
        val xxxHeader = request.header("XXX")
        //真正的请求
        if (xxxHeader == null || xxxHeader == "ii") {
            val httpBuilder = request.url.newBuilder()
            httpBuilder.addQueryParameter("SID", client.getSessionId())
            if (xxxHeader == null) {
                httpBuilder.addQueryParameter("format", "json")
            }
            builder.url(httpBuilder.build())
            result = chain.proceed(builder.build())
        } else {
            result = chain.proceed(builder.build())
        }
        return result
    }
}
