// Stand-in for a display terminal (a device that can't be had here). It answers, on loopback:
// - its HTTP API (the app reaches it at http://<address>:8002/, app/directconnect/PublishApi.kt):
//   activation (GET /SDK/activateStatus, POST /ISAPI/Security/challenge, PUT /ISAPI/System/activate,
//   with the key exchange of the SSLUtil stand-in), session login (GET .../sessionLogin/capabilities
//   gives salt, challenge and iterations; POST /ISAPI/Security/sessionLogin checks the password
//   digest as the app computes it and sets the WebSession cookie; five wrong tries lock it for
//   lockMinutes), the heartbeat ("OK"), logout, and what the app sends or reads: programs, pages,
//   materials and their chunked files, play schedules, releases, insert play, play control,
//   switch/volume plans, screen, resolution, direction, sound and time-zone settings, state (with
//   its address; without play info while playInfoKnown is false) and a screenshot. A request without a live session answers 401 (the heartbeat answers a
//   ResponseStatus "checkFailure"). Its debug log of a module (GET /ISAPI/System/debugLog?moduleType=)
//   lists the requests it served for that module: playService those under /ISAPI/Publish/,
//   communicationService the others; it has no attendance or face module (an empty log).
// - its network-SDK port (the protocol of stubs/hik/pm/sdk/hcnetsdk/SdkOverHttp.java): SDK login
//   with the admin password, and PUT/GET /ISAPI/Publish/TerminalMgr/terminalRegister, by which it
//   registers itself with the platform stand-in at the address given.
// XML bodies as JsonMappers.xmlMapper reads and writes them; JSON bodies as the app's JSON mappers.
// Changes answer a ResponseStatus with statusCode 1; refusals a ResponseStatus with the status and
// sub-status the app maps.
package standin

import app.filter.JsonMappers
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.AddressingFormatType
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.dto.IpAddress
import com.hikvision.ralrato.obj.dto.XmlResponseStatus
import com.hikvision.ralrato.obj.dto.directconnect.ActivateStatus
import com.hikvision.ralrato.obj.dto.directconnect.LocalPublishServerCap
import com.hikvision.ralrato.obj.dto.directconnect.ReleaseProgram
import com.hikvision.ralrato.obj.dto.directconnect.UploadStatus
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLogin
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginCap
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlay
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayControl
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.terminal.ActivateInfo
import com.hikvision.ralrato.obj.dto.terminal.BasicInfo
import com.hikvision.ralrato.obj.dto.terminal.Brightness
import com.hikvision.ralrato.obj.dto.terminal.Challenge
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.DeviceInfo
import com.hikvision.ralrato.obj.dto.terminal.PlayInfo
import com.hikvision.ralrato.obj.dto.terminal.PlayerState
import com.hikvision.ralrato.obj.dto.terminal.PublicKey
import com.hikvision.ralrato.obj.dto.terminal.ScreenCap
import com.hikvision.ralrato.obj.dto.terminal.ScreenConfig
import com.hikvision.ralrato.obj.dto.terminal.ScreenDirection
import com.hikvision.ralrato.obj.dto.terminal.SoundCfg
import com.hikvision.ralrato.obj.dto.terminal.SpeakerCfg
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan
import com.hikvision.ralrato.obj.dto.terminal.TerminalAddress
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolution
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolutionRatio
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import com.hikvision.ralrato.obj.dto.terminal.WorkState
import hash.util.HashUtils
import hik.common.os.securitymanager.SecurityUtils
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * Handles each HTTP request in handleHttp: it first records the request for the debug log, then
 * answers the few endpoints that need no session, then checks the WebSession cookie against those
 * issued by sessionLogin before session() dispatches on method and path. Some state links the
 * calls and sets their order. A sessionId from the login capabilities is removed on the first
 * sessionLogin that uses it, so each challenge works once. The AES key made by challenge() is used
 * by activate() and cleared on success, so activate fails unless challenge came first. Upload
 * chunks gather per material until the stated count has arrived. read, out, json and the status
 * helpers choose XML or JSON from the format=json query and from whether the type carries
 * JsonRootName. SDK sessions are plain counters kept apart from HTTP cookies, so a login on one
 * port does not open the other.
 */
class TerminalStandIn(
    val settings: StandInSettings,
    /** The address the app reaches it at (through the routing), e.g. 192.168.43.1. */
    val address: String,
    val serialNo: String,
    /** The platform stand-in registered at an address and port, if any. */
    private val platformAt: (String, Int) -> PlatformService?
) {
    /**
     * The firmware version is a fixed string and never changes. A real terminal reports the
     * firmware it has installed.
     */
    val version = "V2.3.0 build 240101"
    /**
     * The MAC address is built from the serial number, not read from hardware. For example, serial
     * DS-D60C00001 gives takeLast(6) "C00001", which becomes "C0:00:01", so the address is
     * "0a:00:27:C0:00:01".
     */
    val macAddress = "0a:00:27:" + serialNo.takeLast(6).chunked(2).joinToString(":").padEnd(8, '0')

    @Volatile var activated = settings.terminalActivated
    @Volatile var password = settings.terminalPassword
    private var failures = 0
    private var lockedUntil = 0L

    private val xml: XmlMapper = JsonMappers.xmlMapper.copy().apply {
        enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT)
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
    }
    private val wrapped: ObjectMapper = JsonMappers.wrappedMapper
    private val plain: ObjectMapper = JsonMappers.plainMapper.copy().setSerializationInclusion(JsonInclude.Include.NON_NULL)

    private val salt = UUID.randomUUID().toString().replace("-", "")
    private val iterations = 100
    /** Session id -> challenge handed out with the login capabilities. */
    private val challenges = ConcurrentHashMap<String, String>()
    private val cookies = ConcurrentHashMap.newKeySet<String>()
    private val sdkSessions = ConcurrentHashMap.newKeySet<Int>()
    private val nextSdkSession = AtomicInteger(1)
    /** The AES key of the last activation challenge. */
    @Volatile private var activationKey: ByteArray? = null

    // what the app sent
    val programs = ConcurrentHashMap<Int, ReleaseProgram>()
    val pages = ConcurrentHashMap<Int, MutableList<Page>>()
    val materials = ConcurrentHashMap<Int, Material>()
    val files = ConcurrentHashMap<Int, ByteArray>()
    private val chunks = ConcurrentHashMap<Int, ConcurrentHashMap<Int, ByteArray>>()
    private val uploads = ConcurrentHashMap<Int, UploadStatus>()
    @Volatile var schedule: PlaySchedule? = null
    @Volatile var release: ScheduleRelease? = null
    @Volatile var insertPlay: InsertPlay? = null
    @Volatile var playing = true
    @Volatile var powerOn = true
    /** False: the player does not report what it plays (its state comes without play info). */
    @Volatile var playInfoKnown = true
    val switchPlans = ConcurrentHashMap<Int, SwitchPlan>()
    val volumePlans = ConcurrentHashMap<Int, VolumePlan>()
    @Volatile var screenConfig = ScreenConfig(80)
    @Volatile var resolution = TerminalResolutionRatio("1920*1080", 1920, 1080)
    @Volatile var direction = ScreenDirection("landscape")
    @Volatile var sound = SoundCfg(SpeakerCfg(true, true, 50, 20), true, true)
    @Volatile var timeZone = "CST-8:00:00"
    @Volatile var register: TerminalRegister? = null
    /** The HTTP requests it served, "METHOD path", for its debug log. */
    private val served = java.util.concurrent.ConcurrentLinkedQueue<String>()

    val http = HttpStandIn("terminal-$address-http") { handleHttp(it) }
    val sdk = HttpStandIn("terminal-$address-sdk") { handleSdk(it) }

    fun stop() {
        http.stop()
        sdk.stop()
    }

    // -- HTTP API (port 8002) --

    fun handleHttp(req: Req): Resp {
        val p = req.path
        val m = req.method
        served.add("$m $p")
        val isJson = req.query["format"] == "json"
        // no session needed
        when {
            m == "GET" && p == "/SDK/activateStatus" -> return out(ActivateStatus(activated))
            m == "GET" && p == "/ISAPI/System/deviceInfo" -> return Resp.xml(deviceInfo())
            m == "POST" && p == "/ISAPI/Security/challenge" -> return challenge(req)
            m == "PUT" && p == "/ISAPI/System/activate" -> return activate(req)
            m == "GET" && p == "/ISAPI/Security/sessionLogin/capabilities" -> {
                val session = UUID.randomUUID().toString().replace("-", "")
                val challenge = UUID.randomUUID().toString().replace("-", "")
                challenges[session] = challenge
                return out(SessionLoginCap(session, challenge, iterations, true, salt, 2))
            }
            m == "POST" && p == "/ISAPI/Security/sessionLogin" -> return sessionLogin(req)
        }
        val cookie = Regex("WebSession=([^;,\\s]+)").find(req.header("Cookie").orEmpty())?.groupValues?.get(1)
        if (cookie == null || cookie !in cookies) {
            return if (p == "/ISAPI/Security/sessionHeartbeat") xmlStatus(3, "checkFailure") else Resp(401)
        }
        return try {
            session(req, m, p, isJson, cookie)
        } catch (e: com.fasterxml.jackson.core.JacksonException) {
            if (isJson) jsonStatus(4, "badJsonContent") else xmlStatus(5, "badXmlFormat")
        }
    }

    private fun session(req: Req, m: String, p: String, isJson: Boolean, cookie: String): Resp {
        fun id(prefix: String, suffix: String = ""): Int? =
            if (p.startsWith(prefix) && p.endsWith(suffix)) p.removePrefix(prefix).removeSuffix(suffix).toIntOrNull() else null
        fun ok() = if (isJson) jsonStatus(1, "ok") else xmlStatus(1, "ok")
        return when {
            m == "PUT" && p == "/ISAPI/Security/sessionHeartbeat" -> Resp.text("OK")
            m == "PUT" && p == "/ISAPI/Security/sessionLogout" -> ok().also { cookies.remove(cookie) }
            m == "GET" && p == "/ISAPI/Publish/capabilities" -> out(LocalPublishServerCap(true, true))
            m == "GET" && p == "/ISAPI/Publish/TerminalMgr/capabilities" -> json(TerminalMangerCap(false, true, true))
            // programs, pages, materials
            m == "POST" && p == "/ISAPI/Publish/ProgramMgr/program" -> {
                val program = read(req, ReleaseProgram::class.java)
                programs[program.id] = program
                pages[program.id] = mutableListOf()
                ok()
            }
            m == "POST" && id("/ISAPI/Publish/ProgramMgr/program/", "/page") != null -> {
                val programId = id("/ISAPI/Publish/ProgramMgr/program/", "/page")!!
                if (!programs.containsKey(programId)) return xmlStatus(6, "badParameters")
                pages.getOrPut(programId) { mutableListOf() }.add(read(req, Page::class.java))
                ok()
            }
            m == "POST" && p == "/ISAPI/Publish/MaterialMgr/material" -> {
                val material = read(req, Material::class.java)
                materials[material.id] = material
                uploads[material.id] = UploadStatus(null, 0, null)
                ok()
            }
            m == "POST" && id("/ISAPI/Publish/MaterialMgr/material/", "/upload") != null -> upload(req, id("/ISAPI/Publish/MaterialMgr/material/", "/upload")!!)
            m == "GET" && id("/ISAPI/Publish/MaterialMgr/material/", "/uploadStatus") != null ->
                out(uploads[id("/ISAPI/Publish/MaterialMgr/material/", "/uploadStatus")!!] ?: return xmlStatus(6, "badParameters"))
            // schedules and playing
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/release" -> ok().also { release = read(req, ScheduleRelease::class.java) }
            m == "POST" && p == "/ISAPI/Publish/ScheduleMgr/playSchedule" -> ok().also {
                schedule = read(req, PlaySchedule::class.java)
                playing = true
            }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/insertPlay" -> ok().also { insertPlay = read(req, InsertPlay::class.java) }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/insertPlay/control" -> ok().also {
                read(req, InsertPlayControl::class.java)
                insertPlay = null
            }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/play/control" -> ok().also {
                playing = read(req, PlayControl::class.java).controlType == PlayControl.ControlType.START
            }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/terminals/control" -> ok().also {
                when (read(req, ControlParam::class.java).operateType?.value) {
                    "powerOn" -> powerOn = true
                    "powerOff" -> powerOn = false
                    "startPlay" -> playing = true
                    "stopPlay" -> playing = false
                    "stopInsert", "cancelInsert" -> insertPlay = null
                }
            }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/playInfo/Del" -> ok().also {
                read(req, TerminalPlayInfo::class.java)
                schedule = null
                release = null
            }
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/terminals/state/") != null -> out(state())
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/screenShot/") != null -> Resp.bytes(screenShot(), "image/png")
            // settings
            m == "PUT" && id("/ISAPI/Publish/TerminalMgr/switchPlanCfg/", "/switchPlan") != null ->
                ok().also { switchPlans[id("/ISAPI/Publish/TerminalMgr/switchPlanCfg/", "/switchPlan")!!] = read(req, SwitchPlan::class.java) }
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/switchPlanCfg/", "/switchPlan") != null ->
                switchPlans[id("/ISAPI/Publish/TerminalMgr/switchPlanCfg/", "/switchPlan")!!]?.let { out(it) } ?: xmlStatus(6, "badParameters")
            m == "PUT" && id("/ISAPI/Publish/TerminalMgr/volumePlanCfg/", "/volumePlan") != null ->
                ok().also { volumePlans[id("/ISAPI/Publish/TerminalMgr/volumePlanCfg/", "/volumePlan")!!] = read(req, VolumePlan::class.java) }
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/volumePlanCfg/", "/volumePlan") != null ->
                out(volumePlans[id("/ISAPI/Publish/TerminalMgr/volumePlanCfg/", "/volumePlan")!!] ?: VolumePlan())
            m == "GET" && p == "/ISAPI/System/screenConfig/capabilities" -> json(ScreenCap(Brightness(0, 100)))
            m == "PUT" && p == "/ISAPI/System/screenConfig" -> ok().also { screenConfig = read(req, ScreenConfig::class.java) }
            m == "GET" && p == "/ISAPI/System/screenConfig" -> json(screenConfig)
            m == "PUT" && id("/ISAPI/Publish/TerminalMgr/terminals/resolution/") != null ->
                ok().also { resolution = read(req, TerminalResolutionRatio::class.java) }
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/terminals/resolution/") != null -> json(resolution)
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/terminals/screenDirection" -> ok().also { direction = read(req, ScreenDirection::class.java) }
            m == "GET" && p == "/ISAPI/Publish/TerminalMgr/terminals/screenDirection" -> json(direction)
            m == "PUT" && p == "/ISAPI/System/time/timeZone" -> ok().also { timeZone = req.text.trim() }
            m == "GET" && p == "/ISAPI/System/time/timeZone" -> Resp.text(timeZone)
            m == "GET" && p == "/ISAPI/System/SoundCfg" -> out(sound)
            m == "PUT" && p == "/ISAPI/System/SoundCfg" -> ok().also { sound = read(req, SoundCfg::class.java) }
            m == "PUT" && p == "/ISAPI/System/reboot" -> ok().also { cookies.clear() }
            m == "PUT" && p == "/ISAPI/System/factoryReset" -> ok().also { factoryReset() }
            m == "GET" && p == "/ISAPI/System/debugLog" -> json(mapOf("log" to debugLog(req.query["moduleType"])))
            else -> if (isJson) jsonStatus(4, "notSupport") else xmlStatus(4, "notSupport")
        }
    }

    /** The requests served for [module], one a line. */
    private fun debugLog(module: String?): String = served.filter {
        when (module) {
            "playService" -> it.substringAfter(' ').startsWith("/ISAPI/Publish/")
            "communicationService" -> !it.substringAfter(' ').startsWith("/ISAPI/Publish/")
            else -> false
        }
    }.joinToString("\n")

    /** The app reads serialNumber (DeviceInfo); the SADP stand-in reads the rest. */
    private fun deviceInfo(): String {
        val gateway = address.substringBeforeLast('.') + ".1"
        return xml.writeValueAsString(DeviceInfo(serialNo)).replace("</DeviceInfo>",
            "<model>DS-D60C</model><macAddress>$macAddress</macAddress><firmwareVersion>$version</firmwareVersion>" +
                "<ipv4Address>$address</ipv4Address><ipv4Gateway>$gateway</ipv4Gateway><ipv4SubnetMask>255.255.255.0</ipv4SubnetMask>" +
                "<commandPort>${settings.sdkPort}</commandPort><httpPort>${StandInSettings.TERMINAL_HTTP_PORT}</httpPort></DeviceInfo>")
    }

    private fun factoryReset() {
        programs.clear(); pages.clear(); materials.clear(); files.clear(); uploads.clear()
        schedule = null; release = null; insertPlay = null
        switchPlans.clear(); volumePlans.clear(); cookies.clear()
    }

    private fun sessionLogin(req: Req): Resp {
        val login = xml.readValue(req.body, SessionLoginRequest::class.java)
        fun answer(status: Int, text: String, code: Int, unlock: Int = 0) =
            Resp.json(plain.writeValueAsString(SessionLogin(status, text, false, false, activated, unlock)), code)
        if (!activated) return answer(401, "notActivated", 401)
        val challenge = challenges.remove(login.sessionId.orEmpty()) ?: return answer(401, "checkFailure", 401)
        synchronized(this) {
            val now = System.currentTimeMillis()
            if (lockedUntil > now) return answer(401, "userLocked", 401, ((lockedUntil - now) / 1000).toInt())
            if (login.userName != "admin" || login.password != digest(challenge)) {
                failures++
                if (failures >= PlatformService.MAX_TRIES) {
                    failures = 0
                    lockedUntil = now + settings.lockMinutes * 60_000L
                    return answer(401, "userLocked", 401, settings.lockMinutes * 60)
                }
                return answer(401, "passwordError", 401)
            }
            failures = 0
        }
        val cookie = UUID.randomUUID().toString().replace("-", "")
        cookies.add(cookie)
        return Resp(200, plain.writeValueAsBytes(SessionLogin(200, "OK", false, false, true, 0)), "application/json",
            mapOf("Set-Cookie" to "WebSession=$cookie; path=/; HttpOnly"))
    }

    /** The password digest the app sends (DirectConnectService.login2). */
    private fun digest(challenge: String): String {
        var digest = HashUtils.digest(HashUtils.digest("admin$salt$password") + challenge)
        for (i in 2 until iterations) {
            digest = HashUtils.digest(digest)
        }
        return digest
    }

    private fun challenge(req: Req): Resp {
        val key = read(req, PublicKey::class.java).key ?: return xmlStatus(6, "badParameters")
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(SecurityUtils.base64Decode(key)))
        val aesKey = ByteArray(16).also { SecureRandom().nextBytes(it) }
        activationKey = aesKey
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, publicKey) }
        return out(Challenge(SecurityUtils.base64Encode(rsa.doFinal(aesKey))))
    }

    private fun activate(req: Req): Resp {
        if (activated) return xmlStatus(4, "hasActivated")
        val key = activationKey ?: return xmlStatus(4, "invalidOperation")
        val sealed = SecurityUtils.base64Decode(read(req, ActivateInfo::class.java).password.orEmpty())
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES")) }
        val newPassword = try {
            String(aes.doFinal(sealed), Charsets.UTF_8)
        } catch (e: java.security.GeneralSecurityException) {
            return xmlStatus(6, "badParameters")
        }
        if (newPassword.length < 8) return xmlStatus(6, "riskPassword")
        password = newPassword
        activated = true
        activationKey = null
        return xmlStatus(1, "ok")
    }

    private fun upload(req: Req, id: Int): Resp {
        if (!materials.containsKey(id)) return xmlStatus(6, "badParameters")
        val parts = req.parts()
        val count = parts["chunks"]?.text?.trim()?.toIntOrNull() ?: 1
        val index = parts["chunk"]?.text?.trim()?.toIntOrNull() ?: 0
        val data = parts["file"]?.data ?: return jsonStatus(6, "badParameters")
        val received = chunks.getOrPut(id) { ConcurrentHashMap() }
        received[index] = data
        uploads[id] = UploadStatus("uploading", 100 * received.size / maxOf(count, 1), null)
        if (received.size >= count) {
            files[id] = (0 until count).map { received[it] ?: ByteArray(0) }.reduce { a, b -> a + b }
            chunks.remove(id)
            uploads[id] = UploadStatus("success", 100, null)
        }
        return Resp.json("{\"statusCode\":1,\"statusString\":\"OK\"}")
    }

    private fun state(): TerminalState {
        val name = schedule?.scheduleName
        val playState = when {
            !powerOn -> PlayState.SCREEN_OFF
            playing && schedule != null -> PlayState.SCHEDULE_PLAY
            else -> PlayState.SCHEDULE_STOP
        }
        val work = WorkState(TerminalAddress(AddressingFormatType.IP_ADDRESS, null, ipAddress()), settings.sdkPort, macAddress, null, OnlineState.ONLINE, null, null, null, null, 40)
        return TerminalState(1, serialNo, "Terminal $address",
            PlayerState(BasicInfo(version, "V1.0", "Android 9", serialNo, null), work, PlayInfo(schedule?.id ?: 0, name, playState, null).takeIf { playInfoKnown }, null),
            null, null, TerminalResolution(resolution.imageWidth, resolution.imageHeight), null)
    }

    /** What the screen shows: the schedule's name, on a screen lit as set. */
    private fun screenShot(): ByteArray {
        val image = BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        val light = if (powerOn) screenConfig.brightness.coerceIn(0, 100) * 2 else 0
        graphics.color = Color(20, light / 2, light)
        graphics.fillRect(0, 0, 320, 180)
        graphics.color = Color.WHITE
        graphics.drawString(schedule?.scheduleName ?: "-", 16, 40)
        graphics.drawString(insertPlay?.taskName ?: "", 16, 70)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    // -- network-SDK port (8000): login and registration with a platform --

    fun handleSdk(req: Req): Resp {
        if (req.path == "/SDK/login") {
            val body = plain.readTree(req.body)
            if (!activated) return Resp.json("{\"errorCode\":250}", 401)
            if (body.path("userName").asText() != "admin" || body.path("password").asText() != password) {
                return Resp.json("{\"errorCode\":1}", 401)
            }
            val id = nextSdkSession.getAndIncrement()
            sdkSessions.add(id)
            return Resp.json("{\"userId\":$id}")
        }
        val session = req.header("SDK-User")?.toIntOrNull()
        if (session == null || session !in sdkSessions) return Resp.notFound
        if (req.path == "/SDK/logout") return Resp(200).also { sdkSessions.remove(session) }
        if (req.path != "/ISAPI/Publish/TerminalMgr/terminalRegister") return xmlStatus(4, "notSupport", 404)
        if (req.method == "GET") return out(register ?: TerminalRegister())
        val wanted = xml.readValue(req.body, TerminalRegister::class.java)
        val platform = platformAt(wanted.ipAddress?.ipV4.orEmpty(), wanted.port)
        val reason = platform?.register(wanted.userName, wanted.password, wanted.terminalName, serialNo, address, wanted.key, this)
            ?: if (platform == null) "serverOffline" else null
        register = wanted.copy(isRegister = reason == null, failedReason = reason, password = null)
        return xmlStatus(1, "ok")
    }

    // -- bodies --

    private fun <T> read(req: Req, type: Class<T>): T = when {
        req.query["format"] != "json" -> xml.readValue(req.body, type)
        type.isAnnotationPresent(JsonRootName::class.java) -> wrapped.readValue(req.body, type)
        else -> plain.readValue(req.body, type)
    }

    private fun out(value: Any): Resp = Resp.xml(xml.writeValueAsString(value))

    private fun json(value: Any): Resp = Resp.json(
        (if (value.javaClass.isAnnotationPresent(JsonRootName::class.java)) wrapped else plain).writeValueAsString(value))

    private fun xmlStatus(code: Int, sub: String, http: Int = 200) = Resp.xml(
        xml.writeValueAsString(XmlResponseStatus(null, code, 0, if (code == 1) "OK" else "Invalid Operation", sub)), http)

    private fun jsonStatus(code: Int, sub: String) =
        Resp.json(plain.writeValueAsString(XmlResponseStatus(null, code, 0, if (code == 1) "OK" else "Invalid Operation", sub)))

    /** A terminal address for IpAddress fields. */
    fun ipAddress() = IpAddress(null, address, null)
}
