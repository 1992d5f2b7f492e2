// Stand-in for the web hosts the app reaches over HTTPS at fixed addresses (no product code): the
// help manual's download (a PDF) and the update query of the About screen. An HTTPS server on
// loopback with a certificate made for it (by the JDK's keytool), and a tunnel that is the JVM's
// HTTPS proxy (https.proxyHost/https.proxyPort) while routing is installed: every CONNECT to a
// host that is not loopback ends at this server, which also hands the platform's JSON API over
// HTTPS (port 443) to the platform stand-in. While installed, the JVM's default
// HttpsURLConnection trust also accepts this certificate (and only it, besides the usual ones),
// and the JVM's default trust store is this certificate.
package standin

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Executors
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The settings (system properties): standin.appVersionCode [22] and standin.appVersionName [2.2.0]:
 * the newest version the update query reports (the app is version 21).
 * [requests] keeps what the app asked for ("GET host/path?query"); any PDF asked for is served.
 */
class WebStandIn {
    val versionCode: Int = StandInSettings.prop("appVersionCode", "22").toInt()
    val versionName: String = StandInSettings.prop("appVersionName", "2.2.0")
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /** False: PDFs answer 404 (a manual not on the host). */
    @Volatile var servePdf = true
    /** Answers a request where it gives an answer (StandIns: the platform's JSON API on port 443). */
    @Volatile var forward: (Req) -> Resp? = { null }

    private val executor = Executors.newCachedThreadPool { Thread(it, "standin-web").apply { isDaemon = true } }
    private val server: HttpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        .apply { httpsConfigurator = HttpsConfigurator(serverContext) }
    private val https = HttpStandIn("web", server = server, handler = ::handle)
    private val tunnel = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private var previous: Triple<SSLSocketFactory, HostnameVerifier, Map<String, String?>>? = null

    init {
        executor.execute { accept() }
    }

    fun handle(req: Req): Resp {
        forward(req)?.let { return it }
        requests.add("${req.method} ${req.host}${req.path}" + if (req.query.isEmpty()) "" else "?" + req.query.entries.joinToString("&"))
        return when {
            req.path.endsWith("/exportApp") -> Resp.xml(
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><App><VersionCode>$versionCode</VersionCode>" +
                    "<VersionName>$versionName</VersionName><UpdateInfo>Fixes</UpdateInfo>" +
                    "<Address>https://${req.host}/app-$versionName.apk</Address></App>"
            )
            req.path.endsWith(".pdf") && servePdf -> Resp.bytes(pdf(req.path.substringAfterLast('/')), "application/pdf")
            else -> Resp.notFound
        }
    }

    /** Answers CONNECT host:port with a tunnel to the HTTPS server. */
    private fun accept() {
        while (!tunnel.isClosed) {
            val client = try { tunnel.accept() } catch (e: Exception) { return }
            executor.execute {
                client.use {
                    val input = client.getInputStream()
                    val head = StringBuilder()
                    while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return@execute)
                    Socket(InetAddress.getLoopbackAddress(), server.address.port).use { target ->
                        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                        executor.execute { pipe(target.getInputStream(), client.getOutputStream()) }
                        pipe(input, target.getOutputStream())
                    }
                }
            }
        }
    }

    private fun pipe(from: InputStream, to: OutputStream) {
        try { from.copyTo(to.also { it.flush() }, 1) } catch (e: Exception) { } finally { try { to.close() } catch (e: Exception) { } }
    }

    /** Makes the JVM's HTTPS requests for other hosts go to this stand-in, trusting its certificate. */
    @Synchronized
    fun install() {
        if (previous != null) return
        previous = Triple(HttpsURLConnection.getDefaultSSLSocketFactory(), HttpsURLConnection.getDefaultHostnameVerifier(),
            PROPERTIES.associateWith { System.getProperty(it) })
        val system = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) = system.checkClientTrusted(chain, authType)
            override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                if (chain.firstOrNull() != certificate) system.checkServerTrusted(chain, authType)
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = system.acceptedIssuers + certificate
        }
        val client = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }
        val verifier = previous!!.second
        HttpsURLConnection.setDefaultSSLSocketFactory(client.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier { host, session ->
            session.peerCertificates.firstOrNull() == certificate || verifier.verify(host, session)
        }
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", tunnel.localPort.toString())
        // the JVM's default trust store (what TrustManagerFactory.init(null) reads) is this certificate's
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    @Synchronized
    fun stop() {
        previous?.let { (factory, verifier, properties) ->
            HttpsURLConnection.setDefaultSSLSocketFactory(factory)
            HttpsURLConnection.setDefaultHostnameVerifier(verifier)
            properties.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        }
        previous = null
        tunnel.close()
        https.stop()
        executor.shutdownNow()
    }

    companion object {
        private val PROPERTIES = listOf("https.proxyHost", "https.proxyPort", "javax.net.ssl.trustStore",
            "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType")
        private const val PASSWORD = "standin"

        /** A key and self-signed certificate made once per JVM by keytool. */
        private val keyStore: KeyStore by lazy {
            val file = File.createTempFile("standin-web", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(keytool, "-genkeypair", "-alias", "web", "-keyalg", "RSA", "-keysize", "2048",
                "-dname", "CN=standin", "-validity", "3650", "-storetype", "PKCS12", "-keystore", file.path,
                "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool: $output" }
            KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        }
        val certificate: X509Certificate by lazy { keyStore.getCertificate("web") as X509Certificate }
        /** A trust store holding [certificate] alone (while routing, every HTTPS host is this stand-in). */
        private val trustStore: File by lazy {
            val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("web", certificate) }
            File.createTempFile("standin-trust", ".p12").apply { deleteOnExit(); outputStream().use { store.store(it, PASSWORD.toCharArray()) } }
        }
        private val serverContext: SSLContext by lazy {
            // The first provider's TLS (Robolectric puts Conscrypt first; the JDK's TLS fails to start behind it).
            val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }
            SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        }

        /** A one-page PDF whose page says [title]. */
        fun pdf(title: String): ByteArray {
            val stream = "BT /F1 18 Tf 72 720 Td ($title) Tj ET"
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
            )
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { index, body ->
                out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
            }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }
    }
}
