/*
 * Logs in to the server and holds the connection setup that other code reuses. Construction loads
 * the native libraries once per process, builds one OkHttp client with a TLS socket factory, the
 * session interceptor and a logger, and wraps it in a Retrofit instance and a PublishApi.
 * configureServer must run first to point requests at the real server, and settingConfig must be
 * assigned before login is called. The stored login feeds getSessionId, which the session
 * interceptor reads through this client as its AuthContext.
 */
package app.hcp.client

import android.os.Build
import app.common.data.Result
import app.net.json.JsonConverterFactory
import app.prefs.AppPreferences
import app.session.auth.AuthContext
import app.session.auth.SessionAuthInterceptor
import com.hikvision.ralrato.obj.dto.hcp.Login
import com.hikvision.ralrato.obj.dto.hcp.request.LoginRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCap
import com.hikvision.ralrato.obj.vo.LoginInfo
import log.core.LogRegistry
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory

class HcpClient(converterFactory: JsonConverterFactory) : AuthContext {
    companion object {
        /**
         * This runs once per process, the first time the class is initialised, so every instance
         * shares the loaded libraries.
         */
        init {
            val manufacturer = Build.MANUFACTURER.lowercase()

            if (("huawei" == manufacturer) && (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)) {
                // Huawei devices on API 21/22 do not load the crypto and ssl libraries
            } else {
                System.loadLibrary("crypto")
                System.loadLibrary("ssl")
            }

            // SecurityManager is loaded on every device, including those that skip crypto and ssl.
            System.loadLibrary("SecurityManager")
        }
    }

    var https = false
    var port = 80
    var ip = ""
    var host = ""
    var password = ""
    lateinit var settingConfig: AppPreferences
    val trustedHosts = hashSetOf<String>()
    /**
     * This is assigned in this file only by login for error codes 263 to 266. A successful login
     * returns its Login in the Result without storing it here.
     */
    var login: Login? = null
    var programCap: ProgramCap? = null
    var retrofit: Retrofit
    var api: PublishApi

    init {
        // Any TLS setup failure here throws AssertionError, so construction aborts instead of
        // yielding a client without HTTPS support.
        val trustManager = ValidatingTrustManager(LenientTrustManager())
        // SSL socket factory backed by the custom trust manager
        val sslSocketFactory: SSLSocketFactory = try {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<javax.net.ssl.TrustManager>(trustManager), SecureRandom())
            TlsSocketFactory(sslContext.socketFactory, null)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        }

        val builder = OkHttpClient.Builder()
        // A 3xx reply is not followed, so it reaches login as an unsuccessful response and becomes
        // an ExceptionError.
        builder.followRedirects(false)
        // The interceptor gets this client as its AuthContext, so it can read getSessionId while
        // requests are sent.
        builder.addInterceptor(SessionAuthInterceptor(this))
        val loggingInterceptor = HttpLoggingInterceptor(Logger)
        // At BASIC level, OkHttp logs only request and response lines, so headers and bodies are
        // not passed to Logger.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(loggingInterceptor)
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.sslSocketFactory(sslSocketFactory, trustManager)

        // A configured server's certificate must match its host, as for any other host
        builder.hostnameVerifier(object : HostnameVerifier {
            override fun verify(hostname: String, session: SSLSession): Boolean {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
        })

        val client = builder.build()

        // Requests use this fixed base URL until configureServer swaps in one built from the login
        // info.
        retrofit = Retrofit.Builder().apply {
            client(client)
            addConverterFactory(converterFactory)
            baseUrl("http://10.19.82.240:80/")
        }.build()
        api = retrofit.create(PublishApi::class.java)
    }

    override fun getSessionId(): String {
        // This throws IllegalStateException while login is null and returns an empty string when
        // the login has no session id.
        return checkNotNull(login).sessionId.orEmpty()
    }


    fun configureServer(info: LoginInfo) {
        // Retrofit is rebuilt only when ip, scheme or port differ. For example, switching port 80
        // to 443 on the same ip rebuilds it, and a repeat call changes nothing. newBuilder keeps
        // the same OkHttp client and converter, so interceptors and TLS settings carry over.
        if (ip != info.ip || https != info.isHttps || port != info.port) {
            retrofit = retrofit.newBuilder().apply {
                baseUrl("${if (info.isHttps) "https://" else "http://"}${info.ip}:${info.port}/")
            }.build()
            trustedHosts.add(info.ip)
            api = retrofit.create(PublishApi::class.java)
            ip = info.ip
            https = info.isHttps
            port = info.port
        }
    }

    fun login(
        userName: String, password: String, clientName: String?, clientVersion: String?, clientType: String, path: String
    ): Result<Login> {
        // A backslash in the name sets the domain flag: "corp\\ann" gives 1 and "ann" gives 0.
        val tenantDomain = if (userName.contains("\\")) 1 else 0
        // The UUID is created on the first login and saved, so later logins send the same value.
        // Reading settingConfig before it is assigned throws.
        var uuid = settingConfig.appUuid
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            settingConfig.appUuid = uuid
        }
        val loginRequest = LoginRequest(userName, password,0,false,clientName ?: "",clientVersion?:"",clientType, tenantDomain,"",uuid)
        try {
            // execute blocks the calling thread until the response arrives or the 30-second
            // timeouts expire.
            val response = api.login(path, loginRequest).execute()
            if (response.isSuccessful) {
                // A null body or data throws a NullPointerException. The catch below turns it into
                // an ExceptionError.
                val hcpResponse = response.body()!!
                if (hcpResponse.errorCode == 0) {
                    return Result.Success(hcpResponse.data!!)
                } else {
                    if (hcpResponse.errorCode == 263
                            || hcpResponse.errorCode == 264
                            || hcpResponse.errorCode == 265
                            || hcpResponse.errorCode == 266) {
                        // For these four codes, the returned data becomes the stored login. Null
                        // data makes the cast throw, and the catch below turns that into an
                        // ExceptionError.
                        this.login = hcpResponse.data as Login
                    }
                    return Result.Error.HcpError(hcpResponse.errorCode, extra = hcpResponse.data)
                }
            } else {
                // The exception is thrown here only to be caught below, so a non-2xx status
                // reaches the caller as an ExceptionError.
                throw HttpException(response)
            }

        } catch (e: Exception) {
            return Result.Error.ExceptionError(e)
        }
    }

    object Logger : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // Each OkHttp log line goes to the debug log under the tag "HPC".
            LogRegistry.LOGGER.d("HPC" , message)
        }
    }
}
