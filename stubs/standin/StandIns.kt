// Stand-ins for the app's back ends, which can't be had here (the platform server and display
// terminals), started on loopback in this JVM: the entry point for tests and the start command.
//
//   val standIns = StandIns.start()        // settings from system properties (StandInSettings)
//   ... run the app; standIns.platform.store shows what it keeps ...
//   standIns.stop()
//
// The app keeps its fixed addresses (terminal 192.168.43.1:8002, SDK port 8000, file service 9980,
// registration port 7660, JSON API port 80). With the setting standin.route=true (or
// start(route = true)) a JVM-wide ProxySelector sends the app's HTTP requests to the stand-ins:
// - a terminal's address (standin.terminals) -> that terminal: port 8002 its HTTP API, the SDK
//   port its network-SDK port;
// - any other address that is not loopback -> the platform: the SDK port (standin.sdkPort, 8000)
//   its network-SDK port, the JSON port (standin.jsonPort, 80) its JSON API, 9980 its file service.
// Loopback addresses are not routed: a test may also log in to 127.0.0.1 with the ports of
// [platformSdkPort], [platformJsonPort], [terminals].
package standin

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The settings, from system properties (defaults in brackets):
 * standin.user [admin] and standin.password [Admin12345]: the platform account;
 * standin.lockMinutes [30]: how long five wrong passwords lock an account or a terminal;
 * standin.sdkPort [8000], standin.jsonPort [80]: the platform's ports as the app is told them;
 * standin.terminals [192.168.43.1]: the addresses of the terminal stand-ins, comma-separated;
 * standin.terminalPassword [Admin12345]: their admin password; standin.terminalActivated [true]:
 * whether they start activated (false: the app activates them, jobs C8/H3);
 * standin.route [false]: install the ProxySelector above.
 */
class StandInSettings(
    val userName: String = prop("user", "admin"),
    val password: String = prop("password", "Admin12345"),
    val lockMinutes: Int = prop("lockMinutes", "30").toInt(),
    val sdkPort: Int = prop("sdkPort", "8000").toInt(),
    val jsonPort: Int = prop("jsonPort", "80").toInt(),
    val terminalAddresses: List<String> = prop("terminals", "192.168.43.1").split(',').map { it.trim() }.filter { it.isNotEmpty() },
    val terminalPassword: String = prop("terminalPassword", "Admin12345"),
    val terminalActivated: Boolean = prop("terminalActivated", "true").toBoolean(),
    val route: Boolean = prop("route", "false").toBoolean()
) {
    companion object {
        fun prop(name: String, default: String): String = System.getProperty("standin.$name") ?: default

        const val TERMINAL_HTTP_PORT = 8002
        const val FILE_PORT = 9980
        const val REGISTER_PORT = 7660
    }
}

class StandIns private constructor(val settings: StandInSettings) {
    val store = PlatformStore(settings)
    val platform = PlatformService(store, settings)
    private val sdkServer = HttpStandIn("platform-sdk", handler = PlatformSdk(platform)::handle)
    private val json = PlatformJson(platform)
    private val jsonServer = HttpStandIn("platform-json", handler = json::handle)
    private val fileServer = HttpStandIn("platform-files", handler = json::handleFiles)
    val terminals: List<TerminalStandIn> = settings.terminalAddresses.mapIndexed { index, address ->
        TerminalStandIn(settings, address, "DS-D60C%05d".format(index + 1)) { host, port ->
            platform.takeIf { port == StandInSettings.REGISTER_PORT && settings.terminalAddresses.none { it == host } }
        }
    }
    private var previousSelector: ProxySelector? = null

    init {
        platform.deviceAt = { address -> terminals.firstOrNull { it.address == address } }
    }

    val platformSdkPort: Int get() = sdkServer.port
    val platformJsonPort: Int get() = jsonServer.port
    val platformFilePort: Int get() = fileServer.port

    /** Where a request for host:port goes on this machine, or null (not routed). */
    fun routeOf(host: String, port: Int): InetSocketAddress? {
        if (host == "localhost" || host.startsWith("127.") || host == "::1" || host == "[::1]") return null
        val local = terminals.firstOrNull { it.address == host }?.let { terminal ->
            when (port) {
                StandInSettings.TERMINAL_HTTP_PORT -> terminal.http.port
                settings.sdkPort -> terminal.sdk.port
                else -> null
            }
        } ?: when (port) {
            settings.sdkPort -> sdkServer.port
            settings.jsonPort, -1 -> jsonServer.port
            StandInSettings.FILE_PORT -> fileServer.port
            else -> null
        } ?: return null
        return InetSocketAddress("127.0.0.1", local)
    }

    /** Sends the app's requests for the fixed addresses to the stand-ins, for the whole JVM. */
    fun installRouting() {
        if (previousSelector != null) return
        val previous = ProxySelector.getDefault()
        previousSelector = previous
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> {
                val target = if (uri.scheme == "http") routeOf(uri.host.orEmpty(), uri.port) else null
                return if (target != null) listOf(Proxy(Proxy.Type.HTTP, target)) else previous?.select(uri) ?: listOf(Proxy.NO_PROXY)
            }

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
    }

    fun stop() {
        previousSelector?.let { ProxySelector.setDefault(it) }
        previousSelector = null
        System.clearProperty("standin.sadp")
        sdkServer.stop()
        jsonServer.stop()
        fileServer.stop()
        terminals.forEach { it.stop() }
    }

    companion object {
        /** Starts every stand-in; routes the fixed addresses to them when asked (setting standin.route). */
        @JvmStatic
        @JvmOverloads
        fun start(settings: StandInSettings = StandInSettings(), route: Boolean = settings.route): StandIns =
            StandIns(settings).also {
                System.setProperty("standin.sadp", it.terminals.joinToString(",") { terminal -> "127.0.0.1:${terminal.http.port}" })
                if (route) it.installRouting()
            }
    }
}
