// Stand-ins for the app's back ends, which can't be had here (the platform server and display
// terminals), started on loopback in this JVM: the entry point for tests and the start command.
//
//   val standIns = StandIns.start()        // settings from system properties (StandInSettings)
//   ... run the app; standIns.platform.store shows what it keeps ...
//   standIns.stop()
//
// The app keeps its fixed addresses (terminal 192.168.43.1:8002, SDK port 8000, file service 9980,
// registration port 7660, JSON API port 80). With the setting standin.route=true (or
// start(route = true)) the JVM's HTTP proxy (system properties http.proxyHost/http.proxyPort, read
// by the default ProxySelector on every request, so also by HTTP clients built before) is a router
// stand-in that hands each request to the stand-in for its host and port:
// - a terminal's address (standin.terminals) -> that terminal: port 8002 its HTTP API, the SDK
//   port its network-SDK port;
// - any other address that is not loopback -> the platform: the SDK port (standin.sdkPort, 8000)
//   its network-SDK port, the JSON port (standin.jsonPort, 80) its JSON API, 9980 its file service.
// Loopback addresses are not routed: a test may also log in to 127.0.0.1 with the ports of
// [platformSdkPort], [platformJsonPort], [terminals]. HTTPS to any other host (the JVM's HTTPS
// proxy) goes to [web] (WebStandIn.kt), which hands port 443 of the platform to its JSON API.
package standin

/**
 * The settings, from system properties (defaults in brackets):
 * standin.user [admin] and standin.password [Admin12345]: the platform account;
 * standin.lockMinutes [30]: how long five wrong passwords lock an account or a terminal;
 * standin.sdkPort [8000], standin.jsonPort [80]: the platform's ports as the app is told them;
 * standin.terminals [192.168.43.1]: the addresses of the terminal stand-ins, comma-separated;
 * standin.terminalPassword [Admin12345]: their admin password; standin.terminalActivated [true]:
 * whether they start activated (false: the app activates them);
 * standin.route [false]: route the fixed addresses as above.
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
    private val sdk = PlatformSdk(platform)
    private val sdkServer = HttpStandIn("platform-sdk", handler = sdk::handle)
    /** The JSON API; a test reads a captcha's code from it, as a person reads the picture. */
    val json = PlatformJson(platform)
    private val jsonServer = HttpStandIn("platform-json", handler = json::handle)
    private val fileServer = HttpStandIn("platform-files", handler = json::handleFiles)
    val terminals: List<TerminalStandIn> = settings.terminalAddresses.mapIndexed { index, address ->
        TerminalStandIn(settings, address, "DS-D60C%05d".format(index + 1)) { host, port ->
            platform.takeIf { port == StandInSettings.REGISTER_PORT && settings.terminalAddresses.none { it == host } }
        }
    }
    /** The HTTPS web hosts (help manual, update query), reached while routing is installed. */
    val web = WebStandIn()
    private val router = HttpStandIn("router") { req ->
        handlerFor(req.host, req.port)?.invoke(req) ?: Resp.text("no stand-in at ${req.host}:${req.port}", 502)
    }
    private var previousProxy: Map<String, String?>? = null

    init {
        platform.deviceAt = { address -> terminals.firstOrNull { it.address == address } }
        // the platform is reached by its IP address (the login screen takes no other), the web hosts by name
        web.forward = { req -> if (req.port == HTTPS_PORT && IP.matches(req.host) && terminals.none { it.address == req.host }) json.handle(req) else null }
    }

    val platformSdkPort: Int get() = sdkServer.port
    val platformJsonPort: Int get() = jsonServer.port
    val platformFilePort: Int get() = fileServer.port
    /** The router's port (the HTTP proxy while routing is installed). */
    val routerPort: Int get() = router.port

    /** The stand-in that answers for host:port, or null. */
    fun handlerFor(host: String, port: Int): ((Req) -> Resp)? {
        val terminal = terminals.firstOrNull { it.address == host }
        if (terminal != null) {
            return when (port) {
                StandInSettings.TERMINAL_HTTP_PORT -> terminal::handleHttp
                settings.sdkPort -> terminal::handleSdk
                else -> null
            }
        }
        return when (port) {
            settings.sdkPort -> sdk::handle
            settings.jsonPort -> json::handle
            StandInSettings.FILE_PORT -> json::handleFiles
            else -> null
        }
    }

    /** Sends the app's plain-HTTP requests for non-loopback addresses to the stand-ins, for the whole JVM. */
    @Synchronized
    fun installRouting() {
        if (previousProxy != null) return
        previousProxy = PROXY_PROPERTIES.associateWith { System.getProperty(it) }
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", router.port.toString())
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]")
        web.install()
    }

    @Synchronized
    fun stop() {
        previousProxy?.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        previousProxy = null
        System.clearProperty("standin.sadp")
        listOf(router, sdkServer, jsonServer, fileServer).forEach { it.stop() }
        web.stop()
        terminals.forEach { it.stop() }
        hik.pm.sdk.hcnetsdk.SdkOverHttp.reset()
    }

    companion object {
        private val PROXY_PROPERTIES = listOf("http.proxyHost", "http.proxyPort", "http.nonProxyHosts")
        private const val HTTPS_PORT = 443
        private val IP = Regex("[0-9.]+")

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
