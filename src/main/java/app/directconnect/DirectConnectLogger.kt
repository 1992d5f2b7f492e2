/*
 * Forwards OkHttp's request log lines to the app log under the DirectConnect tag.
 */
package app.directconnect

import okhttp3.logging.HttpLoggingInterceptor
import log.core.Log

object DirectConnectLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.debug("DirectConnect", message)
    }
}
