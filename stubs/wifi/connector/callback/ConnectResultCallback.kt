// Stand-in for the vendor's Wi-Fi connection library, which is not on Maven Central: the outcome
// of one connection attempt, reported once.
package wifi.connector.callback

interface ConnectResultCallback {
    fun onSuccess()

    fun onFailure(state: ConnectError)
}
