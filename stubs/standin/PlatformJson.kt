// Stand-in for the platform server's JSON API (P-JSON) and its file service (the server can't be
// had here), for the app's Retrofit interface app/hcp/client/PublishApi.kt (paths listed there).
// Every answer is the envelope {"ResponseStatus": {"Data": {<type name>: {...}}, "ErrorCode",
// "ErrorModule", "CascadingErrorInfo"}} ("Data" holds the object itself for the compat answers),
// written with the app's own JSON mapper (AppModule.provideObjectMapper) from its DTO classes.
// The session:
//   GET  ISAPI/Publish/version          answers (that is how the app picks this protocol);
//   GET  ISAPI/Security/crypto          a crypto session: SID and an RSA public key (CryptoKey,
//                                       Base64 X.509, as the SecurityUtils stand-in reads it);
//   POST ISAPI/Security/captcha         a PNG of a code and its mark, for a user (whose logins must answer it);
//   POST ISAPI/Security/login?SID=      the password RSA-encrypted with that key (plain over https);
//                                       answers Login with the session SID, the web-client
//                                       permissions and EncryInfo (challenge, iterations); error codes
//                                       310 wrong password, 311 no such user, 262 locked (five wrong
//                                       tries), 263 new password wanted (setting standin.changePassword);
//   then every request carries SID (query) and AppendInfo (header, the token of the SecurityUtils
//   stand-in: createToken(SID, createAESKey(challenge, "", iterations), SecurityLibVersion));
//   a missing or wrong one answers error code 200 (invalid session);
//   PUT  ISAPI/Security/keepLive, logout, password (old and new RSA-encrypted, CryptoSID).
// The file service (port 9980): program snapshots, material files and chunked material uploads,
// and the terminal screenshots of the screenshot task, fetched with the object-storage signature
// of the Encryption stand-in.
package standin

import app.di.AppModule
import com.fasterxml.jackson.annotation.JsonTypeName
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.DynamicType
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.MaterialType
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ServerType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.StaticType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.TerminalTaskStatus
import com.hikvision.ralrato.obj.dto.IntMax
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.hcp.Captcha
import com.hikvision.ralrato.obj.dto.hcp.Crypto
import com.hikvision.ralrato.obj.dto.hcp.DeviceAddResponse
import com.hikvision.ralrato.obj.dto.hcp.Login
import com.hikvision.ralrato.obj.dto.hcp.Version
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.PublishInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.SchedulePlanCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.AddProgram
import com.hikvision.ralrato.obj.dto.jsoncompat.program.DoubleSideNo
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCap
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramTypeCap
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.ScheduleId
import com.hikvision.ralrato.obj.dto.jsoncompat.search.MaterialSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.PlanSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ProgramSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ScheduleSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.TerminalSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayerStateCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalShotResult
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalStateCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.WorkStateCompat
import com.hikvision.ralrato.obj.dto.material.DynamicMaterialCapabilities
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.material.MaterialInfo
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.program.BatchInfoOperatorType
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.terminal.InsertInfo
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.ProgramInfo
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import hik.common.os.securitymanager.SecurityUtils
import hik.pm.tool.encryption.Encryption
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.imageio.ImageIO
import org.joda.time.DateTime

class PlatformJson(private val service: PlatformService) {

    /** The app's JSON mapper for this API (root-wrapped), lenient on empty values. */
    private val json: ObjectMapper = AppModule().provideObjectMapper().copy()
        .enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT)
    /** The same mapper without root wrapping, for the envelope's trees. */
    private val tree: ObjectMapper = json.copy()
        .disable(com.fasterxml.jackson.databind.SerializationFeature.WRAP_ROOT_VALUE)
        .disable(DeserializationFeature.UNWRAP_ROOT_VALUE)
    private val store get() = service.store

    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val cryptoSessions = ConcurrentHashMap.newKeySet<String>()

    private class Session(val account: Account, val challenge: String, val iterations: Int)

    private val sessions = ConcurrentHashMap<String, Session>()
    /** The codes of the captchas handed out, by mark. */
    val captchas = ConcurrentHashMap<String, String>()
    /** The mark of the captcha last handed out for a user name: that user's logins must answer it until one does. */
    private val captchaOf = ConcurrentHashMap<String, String>()
    /** The double-sided programs (their first and second screen programs), by number. */
    val doubleSide = ConcurrentHashMap<Int, DoubleSideProgram>()
    private val doubleSideIds = AtomicInteger(1)
    private val shotTasks = ConcurrentHashMap<Int, String>()
    private val accessKey = "standin-access"
    private val secretKey = UUID.randomUUID().toString()

    init {
        if (StandInSettings.prop("changePassword", "false").toBoolean()) {
            store.accounts.values.forEach { it.mustChangePassword = true }
        }
    }

    fun handle(req: Req): Resp {
        val p = req.path.removePrefix("/")
        return try {
            when (p) {
                "ISAPI/Publish/version" -> return envelope(Version(service.settings.jsonPort, "http", "V2.1.0", 0, "Publish Server", 1, "1.0",
                    "V2.1.0 build 240101", "publish"))
                "ISAPI/Security/crypto" -> {
                    val sid = UUID.randomUUID().toString().replace("-", "")
                    cryptoSessions.add(sid)
                    return envelope(Crypto(sid, 1, 2048, SecurityUtils.base64Encode(keyPair.public.encoded)))
                }
                "ISAPI/Security/captcha" -> return captcha(req)
                "ISAPI/Security/login" -> return login(req)
            }
            val session = session(req) ?: return error(200, "invalid session")
            store.releaseDue()
            if (session.account.mustChangePassword && p != "ISAPI/Security/password" && p != "ISAPI/Security/logout") {
                return error(263, "password must be changed")
            }
            api(req, p, session)
        } catch (fault: Fault) {
            error(fault.hcpCode, fault.subStatusCode)
        } catch (e: com.fasterxml.jackson.core.JacksonException) {
            error(2, "request param error: ${e.originalMessage}")
        }
    }

    // -- session --

    private fun captcha(req: Req): Resp {
        val code = (1000..9999).random().toString()
        val mark = UUID.randomUUID().toString()
        captchas[mark] = code
        captchaOf.put(unwrap(tree.readTree(req.body), "VerificationCodeImageRequest").path("UserName").asText(), mark)?.let { captchas.remove(it) }
        val image = BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.WHITE
        graphics.fillRect(0, 0, 120, 40)
        graphics.color = Color.DARK_GRAY
        graphics.drawString(code, 40, 25)
        graphics.dispose()
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        return envelope(Captcha(SecurityUtils.base64Encode(png), null, mark))
    }

    private fun login(req: Req): Resp {
        val body = unwrap(tree.readTree(req.body), "LoginRequest")
        val sid = req.query["SID"].orEmpty()
        val name = body.path("UserName").asText()
        val password = if (sid.isEmpty()) body.path("Password").asText() else {
            if (!cryptoSessions.remove(sid)) return error(200, "invalid crypto session")
            decrypt(body.path("Password").asText()) ?: return error(310, "password error")
        }
        val mark = body.path("VerificationMark").asText()
        val issued = captchaOf[name]
        if (issued != null) {
            if (mark != issued || captchas[issued] != body.path("VerificationCode").asText()) return error(1008, "wrong verification code")
            captchaOf.remove(name)
            captchas.remove(issued)
        }
        val account = try {
            service.login(name, password)
        } catch (refusal: LoginRefusal) {
            return when (refusal.kind) {
                LoginRefusal.Kind.NO_USER -> error(311, "user does not exist")
                LoginRefusal.Kind.LOCKED -> error(262, "locked for ${refusal.lockSeconds} s")
                LoginRefusal.Kind.WRONG_PASSWORD -> envelope(Login(remainingLoginNumber = refusal.triesLeft), 310, "password error")
            }
        }
        val session = UUID.randomUUID().toString().replace("-", "")
        sessions[session] = Session(account, UUID.randomUUID().toString().replace("-", ""), 100)
        val login = Login(
            session, null, 1, 1, Login.Permission("641,642,975,976,977,978,979,980,981", "", ""), "1", 480,
            Login.EncryptInfo(sessions[session]!!.challenge, 100, 1), PlatformService.MAX_TRIES
        )
        return if (account.mustChangePassword) envelope(login, 263, "password must be changed") else envelope(login)
    }

    private fun decrypt(text: String): String? = try {
        val rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keyPair.private) }
        String(rsa.doFinal(SecurityUtils.base64Decode(text)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    private fun session(req: Req): Session? {
        val sid = req.query["SID"] ?: return null
        val session = sessions[sid] ?: return null
        val token = req.header("AppendInfo") ?: return session // over https no token is sent
        val host = req.header("Host").orEmpty().substringBefore(':')
        val valid = listOf("", host).any {
            SecurityUtils.createToken(sid, SecurityUtils.createAESKey(session.challenge, it, session.iterations), "1") == token
        }
        return if (valid) session else null
    }

    // -- the API --

    private fun api(req: Req, p: String, session: Session): Resp {
        val m = req.method
        val s = service
        val body: JsonNode by lazy { if (req.body.isEmpty()) tree.createObjectNode() else tree.readTree(req.body) }
        fun id(prefix: String, suffix: String = ""): Int? =
            if (p.startsWith(prefix) && p.endsWith(suffix)) p.removePrefix(prefix).removeSuffix(suffix).toIntOrNull() else null
        fun <T> typed(type: Class<T>): T = json.readValue(req.body, type)
        return when {
            p == "ISAPI/Security/logout" -> envelope(null).also { sessions.remove(req.query["SID"]) }
            p == "ISAPI/Security/keepLive" -> envelope(null)
            p == "ISAPI/Security/password" -> {
                val change = unwrap(body, "ChangePasswordRequest")
                val crypto = change.path("CryptoSID").asText()
                val plain = crypto.isEmpty() || !cryptoSessions.remove(crypto)
                fun text(field: String) = change.path(field).asText().let { if (plain) it else decrypt(it) ?: "" }
                s.changePassword(session.account, text("OldPassword"), text("NewPassword"))
                envelope(null)
            }
            p == "ISAPI/Publish/capabilities" -> envelope(s.publishServerCap())
            p == "ISAPI/Publish/ProgramMgr/capabilities" -> envelope(ProgramCap(ProgramTypeCap("normal,touch,doubleSide")))
            // terminals
            p == "ISAPI/Publish/TerminalMgr/terminalMoreSearch" -> {
                val q = unwrap(body, "TerminalSearchDescription")
                val search = TerminalSearch(
                    terminalName = text(q, "terminalName"), terminalNameLike = text(q, "terminalNameLike"),
                    onlineState = text(q, "onlineState")?.let { v -> OnlineState.values().firstOrNull { it.value == v } } ?: OnlineState.ALL,
                    terminalNoList = ints(q, "TerminalNoList"),
                    insertStateList = strings(q, "InsertStateList").mapNotNull { v -> InsertState.values().firstOrNull { it.value == v } },
                    playStateList = strings(q, "PlayStateList").mapNotNull { v -> PlayState.values().firstOrNull { it.value == v } }
                ).asRequest(text(q, "searchID"), q.path("searchResultsPosition").asInt(), q.path("maxResults").asInt())
                val r = s.searchTerminals(search)
                envelope(TerminalSearchResultCompat(r.searchId, true, r.responseStatus, r.totalMatches, r.numOfMatches, r.resultList,
                    r.totalOnlineNum, r.totalNum))
            }
            m == "GET" && id("ISAPI/Publish/TerminalMgr/terminals/state/") != null -> {
                val state = s.terminalState(id("ISAPI/Publish/TerminalMgr/terminals/state/")!!)
                val work = state.playerState!!.workState!!
                envelope(TerminalStateCompat(state.id, state.serialNo, state.terminalName, PlayerStateCompat(
                    state.playerState!!.basicInfo, WorkStateCompat(work.terminalAddress, work.port, work.macAddress, null, work.onlineState,
                        null, emptyList(), emptyList(), emptyList(), work.temperature), state.playerState!!.playInfo, null),
                    emptyList(), null, state.resolution, null))
            }
            m == "POST" && p == "ISAPI/Publish/TerminalMgr/terminals" -> {
                val request = unwrap(body, "AddDevicesRequest")
                val single = request.path("SingleDevice")
                val address = single.path("AddByAddress")
                val password = address.path("Password").asText().let { sealed ->
                    if (req.header("AppendInfo") == null) sealed else aesDecrypt(sealed, session) ?: ""
                }
                val id = s.addDevice(address.path("Address").asText(), address.path("Port").asInt(), address.path("UserName").asText(),
                    password, text(single, "Alias"))
                envelope(DeviceAddResponse(DeviceAddResponse.DeviceList(listOf(DeviceAddResponse.Id(id)))))
            }
            m == "DELETE" && p == "ISAPI/Publish/TerminalMgr/terminals" -> {
                val list = unwrap(body, "DevicesDeleteRequest").path("DeviceIDList").asText()
                s.deleteTerminals(list.split(',').mapNotNull { it.trim().toIntOrNull() })
                envelope(null)
            }
            p == "ISAPI/Publish/TerminalMgr/terminals/reboot" -> envelope(null).also { s.control(OperateType.REBOOT, ints(body, "TerminalNoList")) }
            p == "ISAPI/Publish/TerminalMgr/terminals/sleep" -> {
                val sleep = unwrap(body, "Sleep")
                s.control(if (sleep.path("enabled").asBoolean()) OperateType.POWER_OFF else OperateType.POWER_ON, ints(sleep, "terminalNoList"))
                envelope(null)
            }
            p == "ISAPI/Publish/TerminalMgr/play/control" -> {
                val control = unwrap(body, "PlayControl")
                s.control(if (control.path("controlType").asText() == "start") OperateType.START_PLAY else OperateType.STOP_PLAY,
                    ints(control, "terminalNoList"))
                envelope(null)
            }
            p == "ISAPI/Publish/TerminalMgr/playInfo/Del" -> envelope(null).also { s.clearPlayInfo(ints(body, "terminalNoList", "TerminalNoList")) }
            p == "ISAPI/Publish/TerminalMgr/insertPlay" -> {
                val terminals = ints(body, "TerminalNoList", "terminalNoList")
                val programNo = body.findValue("programNo")?.asInt() ?: 0
                val planId = if (programNo != 0) {
                    s.insert(InsertParam(terminals, InsertInfo(programInfo = ProgramInfo(programNo, null), taskName = body.findValue("taskName")?.asText())))
                } else {
                    terminals.forEach { s.terminal(it) }
                    store.addPlan(0, terminals, DateTime.now(), body.findValue("taskName")?.asText(), ReleaseInfoType.CHARACTER_INSERT)
                }
                envelope(PublishInfo(planId))
            }
            p == "ISAPI/Publish/TerminalMgr/insertPlay/control" ->
                envelope(null).also { s.control(OperateType.STOP_INSERT, ints(body, "terminalNoList", "TerminalNoList")) }
            p == "ISAPI/Publish/TerminalMgr/terminals/batchProgress" -> {
                val cond = unwrap(body, "BatchProgressCond")
                envelope(s.batchProgress(ints(cond, "terminalNoList"), cond.path("planId").asInt()))
            }
            m == "POST" && id("ISAPI/Publish/TerminalMgr/screenShot/") != null -> {
                val terminal = id("ISAPI/Publish/TerminalMgr/screenShot/")!!
                s.terminal(terminal)
                shotTasks[terminal] = UUID.randomUUID().toString()
                envelope(null)
            }
            m == "GET" && id("ISAPI/Publish/TerminalMgr/screenShot/", "/status") != null -> {
                val terminal = id("ISAPI/Publish/TerminalMgr/screenShot/", "/status")!!
                val task = shotTasks[terminal] ?: throw Fault(81, "invalidTerminalID", 11036)
                envelope(TerminalShotResult(terminal, task, task, TerminalTaskStatus.SUCCESS,
                    TerminalShotResult.PicUrl("cloud", null, task, TerminalShotResult.ObjectInfo("/pic/terminal/$terminal.png")),
                    TerminalShotResult.ObjectServer("ipaddress", ServerType.CLOUDSTORAGE, null, req.header("Host").orEmpty().substringBefore(':'),
                        StandInSettings.FILE_PORT, TerminalShotResult.CloudStorage("1.0", accessKey, secretKey), "pic")))
            }
            // programs
            p == "ISAPI/Publish/ProgramMgr/programMoreSearch" -> {
                val q = unwrap(body, "ProgramMoreSearchDescription")
                val search = ProgramSearch(
                    approveState = strings(q, "ApproveStateList").mapNotNull { v -> ApproveState.values().firstOrNull { it.value == v } },
                    shareProperty = text(q, "shareProperty")?.let { v -> ShareProperty.values().firstOrNull { it.value == v } },
                    programName = text(q, "programName"), programNameLike = text(q, "programNameLike"),
                    programIdList = ints(q, "ProgramNoList"), timeSpanList = spans(q)
                ).asRequest(text(q, "searchID").orEmpty(), q.path("searchResultsPosition").asInt(), q.path("maxResults").asInt())
                val r = s.searchPrograms(search)
                envelope(ProgramSearchResultCompat(r.searchId, true, r.responseStatus, r.totalMatches, r.numOfMatches,
                    r.resultList.map { ProgramSearchResultCompat.MatchElement(ProgramCompat.from(it)) }))
            }
            m == "POST" && p == "ISAPI/Publish/ProgramMgr/program" -> envelope(AddProgram(s.addProgram(program(typed(ProgramCompat::class.java)))))
            m == "GET" && id("ISAPI/Publish/ProgramMgr/program/") != null ->
                envelope(ProgramCompat.from(s.program(id("ISAPI/Publish/ProgramMgr/program/")!!)))
            m == "PUT" && id("ISAPI/Publish/ProgramMgr/program/") != null ->
                envelope(null).also { s.updateProgram(id("ISAPI/Publish/ProgramMgr/program/")!!, program(typed(ProgramCompat::class.java))) }
            m == "DELETE" && id("ISAPI/Publish/ProgramMgr/program/") != null ->
                envelope(null).also { s.deletePrograms(listOf(id("ISAPI/Publish/ProgramMgr/program/")!!)) }
            m == "DELETE" && p == "ISAPI/Publish/ProgramMgr/program" -> envelope(null).also { s.deletePrograms(ints(body, "id", "ProgramIdList")) }
            p == "ISAPI/Publish/ProgramMgr/programBatchInfo" -> {
                val info = unwrap(body, "ProgramBatchInfo")
                s.programBatch(ProgramBatchInfo(
                    text(info, "operatorType")?.let { BatchInfoOperatorType.from(it) },
                    text(info, "shareProperty")?.let { v -> ShareProperty.values().firstOrNull { it.value == v } },
                    text(info, "programRemarks"), text(info, "approveRemarks"),
                    text(info, "approveState")?.let { v -> ApproveState.values().firstOrNull { it.value == v } },
                    ints(info, "ProgramIdList", "programIdList", "id")
                ))
                envelope(null)
            }
            m == "POST" && p == "ISAPI/Publish/ProgramMgr/doubleSideProgram" -> {
                val no = doubleSideIds.getAndIncrement()
                bind(no, typed(DoubleSideProgram::class.java))
                compat(DoubleSideNo(no))
            }
            m == "PUT" && id("ISAPI/Publish/ProgramMgr/doubleSideProgram/") != null -> {
                val no = id("ISAPI/Publish/ProgramMgr/doubleSideProgram/")!!
                bind(no, typed(DoubleSideProgram::class.java))
                compat(DoubleSideNo(no))
            }
            // materials
            p == "ISAPI/Publish/MaterialMgr/materialMoreSearch" -> {
                val q = unwrap(body, "MaterialMoreSearchDescription")
                val search = MaterialSearch(
                    text(q, "materialType")?.let { MaterialType.from(it) } ?: MaterialType.All,
                    strings(q, "StaticMaterialTypeList").mapNotNull { v -> StaticType.values().firstOrNull { it.value == v } },
                    strings(q, "DynamicMaterialTypeVec").mapNotNull { v -> DynamicType.values().firstOrNull { it.value == v } },
                    text(q, "shareProperty")?.let { v -> ShareProperty.values().firstOrNull { it.value == v } } ?: ShareProperty.ALL,
                    strings(q, "ApproveStateList").mapNotNull { v -> ApproveState.values().firstOrNull { it.value == v } },
                    text(q, "uploader")
                ).asRequest(text(q, "searchID").orEmpty(), q.path("searchResultsPosition").asInt(), q.path("maxResults").asInt())
                val r = s.searchMaterials(search)
                envelope(MaterialSearchResultCompat(r.searchId, true, r.responseStatus, r.totalMatches, r.numOfMatches, r.resultList))
            }
            m == "POST" && p == "ISAPI/Publish/MaterialMgr/material" ->
                envelope(MaterialInfo(s.addMaterial(typed(Material::class.java), session.account.name, null, null), 0, null, null))
            m == "GET" && id("ISAPI/Publish/MaterialMgr/material/", "/uploadStatus") != null -> {
                val record = s.material(id("ISAPI/Publish/MaterialMgr/material/", "/uploadStatus")!!)
                envelope(MaterialInfo(record.material.id, record.percent, record.uploadStatus, null))
            }
            m == "GET" && id("ISAPI/Publish/MaterialMgr/material/") != null -> envelope(s.material(id("ISAPI/Publish/MaterialMgr/material/")!!).material)
            p == "ISAPI/Publish/material/1/capabilities" -> envelope(MaterialCapabilities(IntMax(64), DynamicMaterialCapabilities(IntRange(5, 256))))
            m == "GET" && id("ISAPI/Publish/MaterialMgr/staticMaterialType/") != null -> {
                // the types of the static materials the program's windows play (the editor asks by program id)
                val program = s.program(id("ISAPI/Publish/MaterialMgr/staticMaterialType/")!!)
                val materials = program.pageList.flatMap { it.windowList.orEmpty() }.flatMap { it.playItemList }
                    .mapNotNull { s.store.materials[it.materialNo]?.material }.filter { it.staticMaterial != null }
                compat(StaticMaterialType(materials.map { com.hikvision.ralrato.obj.dto.jsoncompat.material.MaterialType(it.id,
                    it.staticMaterial?.staticType?.value) }))
            }
            // schedules
            p == "ISAPI/Publish/ScheduleMgr/scheduleMoreSearch" -> {
                val q = unwrap(body, "ScheduleMoreSearchDescription")
                val search = ScheduleSearch(
                    text(q, "scheduleName"), text(q, "scheduleNameLike"),
                    text(q, "shareProperty")?.let { v -> ShareProperty.values().firstOrNull { it.value == v } },
                    strings(q, "ScheduleTypeList").mapNotNull { v -> ScheduleType.values().firstOrNull { it.value == v } },
                    strings(q, "ApproveStateList").mapNotNull { v -> ApproveState.values().firstOrNull { it.value == v } }
                ).asRequest(text(q, "searchID").orEmpty(), q.path("searchResultsPosition").asInt(), q.path("maxResults").asInt())
                val r = s.searchSchedules(search)
                envelope(ScheduleSearchResultCompat(r.searchId, true, r.responseStatus, r.totalMatches, r.numOfMatches,
                    r.resultList.map { ScheduleSearchResultCompat.MatchElement(PlayScheduleCompat.from(it)) }))
            }
            m == "POST" && p == "ISAPI/Publish/ScheduleMgr/playSchedule" ->
                envelope(ScheduleId(s.addSchedule(typed(PlayScheduleCompat::class.java).toPlaySchedule())))
            m == "DELETE" && p == "ISAPI/Publish/ScheduleMgr/playSchedule" -> envelope(null).also { s.deleteSchedules(ints(body, "id", "playScheduleId")) }
            m == "GET" && id("ISAPI/Publish/ScheduleMgr/playSchedule/") != null ->
                envelope(PlayScheduleCompat.from(s.schedule(id("ISAPI/Publish/ScheduleMgr/playSchedule/")!!)))
            m == "PUT" && id("ISAPI/Publish/ScheduleMgr/playSchedule/") != null -> envelope(null).also {
                s.updateSchedule(id("ISAPI/Publish/ScheduleMgr/playSchedule/")!!, typed(PlayScheduleCompat::class.java).toPlaySchedule())
            }
            m == "DELETE" && id("ISAPI/Publish/ScheduleMgr/playSchedule/") != null ->
                envelope(null).also { s.deleteSchedules(listOf(id("ISAPI/Publish/ScheduleMgr/playSchedule/")!!)) }
            p == "ISAPI/Publish/ScheduleMgr/playScheduleBatchInfo" -> {
                val info = unwrap(body, "PlayScheduleBatchInfo")
                s.scheduleBatch(PlayScheduleBatchInfo(
                    text(info, "operatorType")?.let { BatchInfoOperatorType.from(it) },
                    text(info, "shareProperty")?.let { v -> ShareProperty.values().firstOrNull { it.value == v } },
                    text(info, "scheduleRemarks"), text(info, "approveRemarks"),
                    text(info, "approveState")?.let { v -> ApproveState.values().firstOrNull { it.value == v } },
                    ints(info, "PlayScheduleIdList", "playScheduleId", "id").toMutableList()
                ))
                envelope(null)
            }
            p == "ISAPI/Publish/ScheduleMgr/release" -> {
                val release = unwrap(body, "ScheduleRelease")
                envelope(PublishInfo(s.release(ScheduleRelease(release.path("scheduleNo").asInt(),
                    text(release, "effectiveTime")?.let { runCatching { DateTime.parse(it) }.getOrNull() } ?: DateTime.now(),
                    ints(release, "TerminalNoList", "terminalNoList"), releaseName = text(release, "releaseName")))))
            }
            p == "ISAPI/Publish/ScheduleMgr/release/cancel" -> {
                val cancel = unwrap(body, "ScheduleRelease")
                s.cancelRelease(ReleaseCancel(cancel.path("scheduleNo").asInt(), null,
                    text(cancel, "NoType")?.let { v -> com.hikvision.ralrato.obj.NoType.values().firstOrNull { it.value == v } },
                    ints(cancel, "TerminalNoList", "terminalNoList")))
                envelope(null)
            }
            p == "ISAPI/Publish/ScheduleMgr/rePublish" -> {
                val republish = typed(ScheduleRepublish::class.java)
                envelope(null).also { s.republish(republish.planId, republish.releaseType, republish.terminalNoList) }
            }
            // release plans
            p == "ISAPI/Publish/ScheduleMgr/schedulePlanSearch" -> {
                val q = unwrap(body, "PlanSearchDescription")
                val search = PlanSearch(spans(q),
                    taskReleaseState = text(q, "taskReleaseState")?.let { v -> TaskReleaseState.values().firstOrNull { it.value == v } },
                    releaseInfoType = text(q, "releaseInfoType")?.let { v -> ReleaseInfoType.values().firstOrNull { it.value == v } }
                ).asRequest(text(q, "searchID").orEmpty(), q.path("searchResultsPosition").asInt(), q.path("maxResults").asInt())
                val r = s.searchPlans(search)
                envelope(PlanSearchResultCompat(r.searchId, true, r.responseStatus, r.totalMatches, r.numOfMatches,
                    r.resultList.map { PlanSearchResultCompat.MatchElement(it) }))
            }
            m == "POST" && p == "ISAPI/Publish/ScheduleMgr/schedulePlan" ->
                envelope(PublishInfo(s.savePlan(typed(SchedulePlanCompat::class.java).toSchedulePlan())))
            p == "ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate" -> envelope(null).also { s.deletePlans(ints(body, "id", "planId")) }
            m == "POST" && id("ISAPI/Publish/ScheduleMgr/schedulePlan/", "/search") != null -> {
                val cond = unwrap(body, "SchedulePlanStateCond")
                val states = strings(cond, "releaseResult").mapNotNull { v -> TaskReleaseState.values().firstOrNull { it.value == v } }
                envelope(s.planState(SchedulePlanStateCond(id("ISAPI/Publish/ScheduleMgr/schedulePlan/", "/search")!!, states)
                    .asRequest(cond.path("searchResultPosition").asInt(), cond.path("maxResults").asInt())))
            }
            m == "GET" && id("ISAPI/Publish/ScheduleMgr/schedulePlan/") != null ->
                envelope(SchedulePlanCompat.from(s.plan(id("ISAPI/Publish/ScheduleMgr/schedulePlan/")!!).plan))
            m == "PUT" && id("ISAPI/Publish/ScheduleMgr/schedulePlan/") != null -> envelope(null).also {
                s.updatePlan(id("ISAPI/Publish/ScheduleMgr/schedulePlan/")!!, typed(SchedulePlanCompat::class.java).toSchedulePlan())
            }
            m == "DELETE" && id("ISAPI/Publish/ScheduleMgr/schedulePlan/") != null ->
                envelope(null).also { s.deletePlans(listOf(id("ISAPI/Publish/ScheduleMgr/schedulePlan/")!!)) }
            else -> Resp.notFound
        }
    }

    private fun aesDecrypt(sealed: String, session: Session): String? = try {
        val key = SecurityUtils.createAESKey(session.challenge, session.account.password, session.iterations)
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(key, "AES")) }
        String(aes.doFinal(SecurityUtils.base64Decode(sealed)), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    // -- the file service (port 9980) --

    fun handleFiles(req: Req): Resp {
        val p = req.path.removePrefix("/")
        return try {
            if (p.startsWith("pic/terminal/")) return cloudPicture(req, p)
            session(req) ?: return error(200, "invalid session")
            fun id(prefix: String, suffix: String): Int? =
                if (p.startsWith(prefix) && p.endsWith(suffix)) p.removePrefix(prefix).removeSuffix(suffix).toIntOrNull() else null
            when {
                req.method == "POST" && id("ISAPI/Publish/ProgramMgr/program/", "/snapshot") != null -> {
                    val programId = id("ISAPI/Publish/ProgramMgr/program/", "/snapshot")!!
                    service.program(programId)
                    store.programSnapshots[programId] = req.parts()["file"]?.data ?: return error(2, "no file")
                    envelope(null)
                }
                req.method == "GET" && id("ISAPI/Publish/ProgramMgr/program/", "/snapshot") != null ->
                    store.programSnapshots[id("ISAPI/Publish/ProgramMgr/program/", "/snapshot")!!]?.let { Resp.bytes(it, "image/jpeg") } ?: Resp.notFound
                req.method == "GET" && id("ISAPI/Publish/MaterialMgr/material/", "/file") != null ->
                    service.material(id("ISAPI/Publish/MaterialMgr/material/", "/file")!!).file?.let { Resp.bytes(it) } ?: Resp.notFound
                req.method == "POST" && id("ISAPI/Publish/MaterialMgr/material/", "/upload") != null -> {
                    val parts = req.parts()
                    service.materialChunk(id("ISAPI/Publish/MaterialMgr/material/", "/upload")!!,
                        parts["chunk"]?.text?.trim()?.toIntOrNull() ?: 0, parts["chunks"]?.text?.trim()?.toIntOrNull() ?: 1,
                        parts["file"]?.data ?: return error(2, "no file"), parts["file"]?.fileName)
                    Resp.json("{\"statusCode\":1}")
                }
                else -> Resp.notFound
            }
        } catch (fault: Fault) {
            error(fault.hcpCode, fault.subStatusCode)
        }
    }

    /** A terminal screenshot in object storage: checks the signature PictureDownloader makes. */
    private fun cloudPicture(req: Req, p: String): Resp {
        val terminal = p.removePrefix("pic/terminal/").removeSuffix(".png").toIntOrNull() ?: return Resp.notFound
        val date = req.header("Date").orEmpty()
        val text = "GET\n\n\n$date\n\n/$p"
        if (req.header("Authorization") != "hikcstor $accessKey:${Encryption.sha1(secretKey, text)}") return Resp(403)
        return Resp.bytes(service.screenShot(terminal), "image/png")
    }

    // -- bodies --

    private fun envelope(data: Any?, code: Int = 0, info: String = ""): Resp {
        val root = json.createObjectNode()
        val status = root.putObject("ResponseStatus")
        if (data != null) {
            val name = data.javaClass.getAnnotation(JsonTypeName::class.java)?.value ?: data.javaClass.simpleName
            status.putObject("Data").set<JsonNode>(name, tree.valueToTree(data))
        }
        status.put("ErrorCode", code).put("ErrorModule", if (code == 0) 0 else 1).put("CascadingErrorInfo", info)
        return Resp.json(tree.writeValueAsString(root))
    }

    /** The compat envelope: Data holds the object itself. */
    private fun compat(data: Any): Resp {
        val root = json.createObjectNode()
        root.putObject("ResponseStatus").apply {
            set<JsonNode>("Data", tree.valueToTree(data))
            put("ErrorCode", 0).put("ErrorModule", 0).put("CascadingErrorInfo", "")
        }
        return Resp.json(tree.writeValueAsString(root))
    }

    private fun error(code: Int, info: String) = envelope(null, code, info)

    /** The program sent, with its screen ("first" or "second" of a double-sided program), which toProgram leaves out. */
    private fun program(sent: ProgramCompat) = sent.toProgram().also { it.screenType = sent.screenType }

    /** Keeps the binding [no] and marks its two screen programs with it, as a listed double-sided program shows them. */
    private fun bind(no: Int, sides: DoubleSideProgram) {
        doubleSide[no] = sides
        listOf(sides.firstScreenProgramNo, sides.secondScreenProgramNo).forEach { store.programs[it]?.doubleSideProgram = sides }
    }

    /** The time spans of a search (TimeSpanList, each wrapped in its type name), read by the app's mapper. */
    private fun spans(q: JsonNode): List<TimeSpan> = q.path("TimeSpanList").map { tree.treeToValue(unwrap(it, "TimeSpan"), TimeSpan::class.java) }

    companion object {
        /** The object under a root name, when the body is wrapped in it (the app's root-wrapping mapper). */
        fun unwrap(node: JsonNode, name: String): JsonNode =
            node.get(name) ?: if (node.size() == 1 && node.elements().next().isObject) node.elements().next() else node

        fun text(node: JsonNode, field: String): String? = node.get(field)?.takeIf { !it.isNull }?.asText()?.takeIf { it.isNotEmpty() }

        /** The numbers under any of the fields (arrays of numbers, or of objects holding one number). */
        fun ints(node: JsonNode, vararg fields: String): List<Int> {
            for (field in fields) {
                val found = node.findValue(field) ?: continue
                val values = if (found.isArray) found.toList() else listOf(found)
                return values.flatMap { value ->
                    when {
                        value.isNumber -> listOf(value.asInt())
                        value.isTextual -> value.asText().split(',').mapNotNull { it.trim().toIntOrNull() }
                        value.isObject -> value.elements().asSequence().filter { it.isNumber }.map { it.asInt() }.toList()
                        else -> emptyList()
                    }
                }
            }
            return emptyList()
        }

        /** The texts under a field (arrays of texts, or of objects holding one text). */
        fun strings(node: JsonNode, field: String): List<String> {
            val found = node.findValue(field) ?: return emptyList()
            val values = if (found.isArray) found.toList() else listOf(found)
            return values.flatMap { value ->
                when {
                    value.isTextual -> listOf(value.asText())
                    value.isObject -> (value as ObjectNode).elements().asSequence().flatMap { inner ->
                        if (inner.isArray) inner.map { it.asText() }.asSequence() else sequenceOf(inner.asText())
                    }.toList()
                    else -> emptyList()
                }
            }
        }
    }
}
