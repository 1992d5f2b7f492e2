package app.directconnect.gateway

import app.directconnect.DirectConnectClient
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marker header values: null or "ii" attaches the stored cookie, "iii" captures a new cookie from
 * the response, and anything else passes the request through without a cookie.
 */
class CookieInterceptor(private val source: CookieHolder) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val builder = request.newBuilder()
        // The "XXX" marker header decides whether the stored cookie is attached ("ii" or absent)
        // or a new one is taken from the response ("iii").
        when (request.header("XXX")) {
            null, "ii" -> {
                // Requires source to be a DirectConnectClient whose cookie is already set;
                // otherwise the cast or the !! throws.
                builder.addHeader("Cookie", (source as DirectConnectClient).cookie!!)
                request = builder.build()
            }
            "iii" -> {
                val response = chain.proceed(request)
                val setCookie = response.headers("Set-Cookie").firstOrNull()
                // Only the first Set-Cookie header is kept, and a response without one leaves the
                // stored cookie as it was.
                if (setCookie != null) (source as DirectConnectClient).cookie = setCookie
                return response
            }
            else -> {
                request = builder.build()
            }
        }
        return chain.proceed(request)
    }
}
