// Stand-in for the vendor's Wi-Fi connection library, which is not on Maven Central: why a
// connection attempt failed.
package wifi.connector.callback

enum class ConnectError {
    AUTHENTICATION_ERROR_OCCURRED,
    TIMEOUT_OCCURRED,
    COULD_NOT_CONNECT,
    COULD_NOT_ENABLE_WIFI
}
