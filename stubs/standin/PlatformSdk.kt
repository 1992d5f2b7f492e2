// Stand-in for the platform server's network-SDK port (P-SDK; the server can't be had here). It
// answers the protocol of the native-SDK stand-in (stubs/hik/pm/sdk/hcnetsdk/SdkOverHttp.java):
//   POST /SDK/login {"userName","password"} -> {"userId"} or 401 {"errorCode","surplusLockTime","retryLoginTime"}
//        (errorCode 1 wrong user name or password, 153 account locked after five wrong tries);
//   POST /SDK/logout; POST /SDK/upload?type=18 (material: param = Material XML, file) or
//        type=53 (program snapshot: param = the program id, 4 bytes little-endian) -> ResponseStatus XML;
//   the ISAPI paths the app tunnels through NET_DVR_STDXMLConfig (header SDK-User), XML bodies, or
//        JSON when the path has format=json, in the app's DTO classes; every change answers a
//        ResponseStatus (statusCode 1, ID of what was made); a refusal answers HTTP 400 with a
//        ResponseStatus carrying the status and sub-status the app maps.
// Anything else on this port, such as GET /ISAPI/Publish/version (the JSON API's probe), is 404:
// that is how the app tells this protocol from the JSON API.
package standin

import app.di.AppModule
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.AdminAccessProtocol
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.CharactersEffectCapability
import com.hikvision.ralrato.obj.dto.InsertCharacter
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.terminal.RgbColor
import com.hikvision.ralrato.obj.dto.IntMax
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.Protocol
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.material.DynamicMaterialCapabilities
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.search.UserSearch
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class PlatformSdk(private val service: PlatformService) {

    /** The app's mappers (as RalraToApi2 gets them), lenient on empty elements and leaving out nulls like a server. */
    private val xml: XmlMapper = AppModule().provideXmlMapper().copy().apply {
        enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT)
        setSerializationInclusion(JsonInclude.Include.NON_NULL)
    }
    private val json: ObjectMapper = AppModule().provideObjectMapper().copy()
        .enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT)
    private val plain: ObjectMapper = AppModule().provideDefaultObjectMapper().copy()
        .setSerializationInclusion(JsonInclude.Include.NON_NULL)

    /** Live SDK logins: the server's user id -> the account name. */
    private val sessions = ConcurrentHashMap<Int, String>()
    /** JVM-wide, so that a request left over from an earlier stand-in's session never names one of this one's. */
    private val nextSession get() = NEXT_SESSION

    private companion object {
        val NEXT_SESSION = AtomicInteger(1)
    }

    fun handle(req: Req): Resp {
        when (req.path) {
            "/SDK/login" -> return login(req)
            "/SDK/logout" -> {
                req.header("SDK-User")?.toIntOrNull()?.let { sessions.remove(it) }
                return Resp(200)
            }
        }
        val user = req.header("SDK-User")?.toIntOrNull()?.let { sessions[it] } ?: return Resp.notFound
        service.store.releaseDue()
        val isJson = req.query["format"] == "json"
        return try {
            if (req.path == "/SDK/upload") upload(req, user) else isapi(req, user, isJson)
        } catch (fault: Fault) {
            status(req, fault.statusCode, fault.subStatusCode, isJson, code = 400)
        } catch (e: com.fasterxml.jackson.core.JacksonException) {
            status(req, if (isJson) 4 else 5, if (isJson) "badJsonContent" else "badXmlFormat", isJson, code = 400)
        }
    }

    private fun login(req: Req): Resp {
        val body = plain.readTree(req.body)
        return try {
            service.login(body.path("userName").asText(), body.path("password").asText())
            val id = nextSession.getAndIncrement()
            sessions[id] = body.path("userName").asText()
            Resp.json("{\"userId\":$id}")
        } catch (refusal: LoginRefusal) {
            val code = if (refusal.kind == LoginRefusal.Kind.LOCKED) 153 else 1
            Resp.json("{\"errorCode\":$code,\"surplusLockTime\":${refusal.lockSeconds},\"retryLoginTime\":${refusal.triesLeft}}", 401)
        }
    }

    private fun upload(req: Req, user: String): Resp {
        val parts = req.parts()
        val param = parts["param"]?.data ?: ByteArray(0)
        val file = parts["file"] ?: return status(req, 6, "badParameters", false, code = 400)
        return when (req.query["type"]) {
            "18" -> {
                val material = xml.readValue(param, Material::class.java)
                val id = service.addMaterial(material, user, file.data, file.fileName)
                status(req, 1, "ok", false, id)
            }
            "53" -> {
                val programId = ByteBuffer.wrap(param.copyOf(4)).order(ByteOrder.LITTLE_ENDIAN).int
                service.program(programId)
                service.store.programSnapshots[programId] = file.data
                status(req, 1, "ok", false, programId)
            }
            else -> status(req, 4, "notSupport", false, code = 400)
        }
    }

    private fun isapi(req: Req, user: String, isJson: Boolean): Resp {
        val m = req.method
        val p = req.path
        fun id(prefix: String): Int? = if (p.startsWith(prefix)) p.removePrefix(prefix).toIntOrNull() else null
        fun ok(id: Int = 0) = status(req, 1, "ok", isJson, id)
        fun <T> body(type: Class<T>): T = if (isJson) json.readValue(req.body, type) else xml.readValue(req.body, type)
        fun out(value: Any): Resp = if (isJson) Resp.json(json.writeValueAsString(value)) else Resp.xml(xml.writeValueAsString(value))
        val ids by lazy { Regex("<(?:id|terminalNo)>\\s*(\\d+)\\s*</").findAll(req.text).map { it.groupValues[1].toInt() }.toList() }
        val s = service
        return when {
            // capabilities and users
            m == "GET" && p == "/ISAPI/Publish/capabilities" -> out(s.publishServerCap())
            m == "POST" && p == "/ISAPI/Security/users/search" -> Resp.json(json.writeValueAsString(s.searchUsers(body(UserSearch::class.java).userName))
                .replace("\"ADMINISTRATOR\"", "\"Administrator\""))
            m == "GET" && p == "/ISAPI/Security/adminAccesses" -> out(AdminAccessProtocolList(listOf(
                AdminAccessProtocol(1, true, Protocol.HTTP, 80), AdminAccessProtocol(2, true, Protocol.SDK, 8000))))
            m == "GET" && p == "/ISAPI/Publish/material/1/capabilities" ->
                out(MaterialCapabilities(IntMax(64), DynamicMaterialCapabilities(IntRange(5, 256))))
            // terminals
            m == "GET" && p == "/ISAPI/Publish/TerminalMgr/capabilities" -> out(TerminalMangerCap(true, true, true))
            m == "POST" && p == "/ISAPI/Publish/TerminalMgr/terminals/ISUPKey" -> {
                for (entry in plain.readTree(req.body).path("ISUPKey")) {
                    s.store.isupKeys[entry.path("deviceID").asText()] = entry.path("key").asText()
                }
                ok()
            }
            m == "POST" && p == "/ISAPI/Publish/TerminalMgr/terminalMoreSearch" -> out(s.searchTerminals(body(TerminalSearch::class.java)))
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/terminals/state/") != null ->
                out(s.terminalState(id("/ISAPI/Publish/TerminalMgr/terminals/state/")!!))
            m == "DELETE" && id("/ISAPI/Publish/TerminalMgr/terminals/") != null -> {
                s.deleteTerminals(listOf(id("/ISAPI/Publish/TerminalMgr/terminals/")!!))
                ok()
            }
            m == "DELETE" && p == "/ISAPI/Publish/TerminalMgr/terminals" -> ok().also { s.deleteTerminals(ids) }
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/terminals/control" -> {
                if (req.text.contains("<InsertInfo")) {
                    ok(s.insert(body(InsertParam::class.java)))
                } else {
                    val control = body(ControlParam::class.java)
                    s.control(control.operateType, control.terminalNoList.orEmpty())
                    ok()
                }
            }
            m == "GET" && p == "/ISAPI/Publish/TerminalMgr/insertCharacterCfg/capabilities" ->
                out(InsertCharacterCapabilityConfig(InsertCharacter(CharactersEffectCapability(IntRange(12, 72), RgbColor(0xffffff),
                    RgbColor(0), IntRange(0, 100), IntRange(1, 10)))))
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/insertCharacterCfg" -> ok(s.insertCharacter(body(InsertCharacterConfig::class.java)))
            m == "PUT" && p == "/ISAPI/Publish/TerminalMgr/playInfo/Del" -> ok().also { s.clearPlayInfo(body(TerminalPlayInfo::class.java).terminalNoList) }
            m == "POST" && p == "/ISAPI/Publish/TerminalMgr/terminals/batchProgress" -> {
                val cond = body(BatchProgressCond::class.java)
                out(s.batchProgress(cond.terminalNoList, cond.planId))
            }
            m == "GET" && id("/ISAPI/Publish/TerminalMgr/screenShot/") != null ->
                Resp.bytes(s.screenShot(id("/ISAPI/Publish/TerminalMgr/screenShot/")!!), "image/png")
            // programs
            m == "POST" && p == "/ISAPI/Publish/ProgramMgr/programMoreSearch" -> out(s.searchPrograms(body(ProgramSearch::class.java)))
            m == "POST" && p == "/ISAPI/Publish/ProgramMgr/program" -> ok(s.addProgram(body(Program::class.java)))
            m == "GET" && p.startsWith("/ISAPI/Publish/ProgramMgr/program/") && p.endsWith("/snapshot") -> {
                val programId = p.removePrefix("/ISAPI/Publish/ProgramMgr/program/").removeSuffix("/snapshot").toInt()
                s.program(programId)
                s.store.programSnapshots[programId]?.let { Resp.bytes(it, "image/jpeg") }
                    ?: throw Fault(83, "programNotExist", 11330)
            }
            m == "GET" && id("/ISAPI/Publish/ProgramMgr/program/") != null -> out(s.program(id("/ISAPI/Publish/ProgramMgr/program/")!!))
            m == "PUT" && id("/ISAPI/Publish/ProgramMgr/program/") != null ->
                ok().also { s.updateProgram(id("/ISAPI/Publish/ProgramMgr/program/")!!, body(Program::class.java)) }
            m == "DELETE" && id("/ISAPI/Publish/ProgramMgr/program/") != null ->
                ok().also { s.deletePrograms(listOf(id("/ISAPI/Publish/ProgramMgr/program/")!!)) }
            m == "DELETE" && p == "/ISAPI/Publish/ProgramMgr/program" -> ok().also { s.deletePrograms(ids) }
            m == "PUT" && p == "/ISAPI/Publish/ProgramMgr/programBatchInfo" -> ok().also { s.programBatch(body(ProgramBatchInfo::class.java)) }
            // materials
            m == "POST" && p == "/ISAPI/Publish/MaterialMgr/materialMoreSearch" -> out(s.searchMaterials(body(MaterialSearch::class.java)))
            m == "POST" && p == "/ISAPI/Publish/MaterialMgr/material" -> ok(s.addMaterial(body(Material::class.java), user, null, null))
            m == "GET" && p.startsWith("/ISAPI/Publish/MaterialMgr/material/") && p.endsWith("/file") -> {
                val record = s.material(p.removePrefix("/ISAPI/Publish/MaterialMgr/material/").removeSuffix("/file").toInt())
                record.file?.let { Resp.bytes(it) } ?: throw Fault(82, "readFromDiskFail", 11274)
            }
            m == "GET" && id("/ISAPI/Publish/MaterialMgr/material/") != null -> out(s.material(id("/ISAPI/Publish/MaterialMgr/material/")!!).material)
            // schedules
            m == "POST" && p == "/ISAPI/Publish/ScheduleMgr/scheduleMoreSearch" -> out(s.searchSchedules(body(ScheduleSearch::class.java)))
            m == "POST" && p == "/ISAPI/Publish/ScheduleMgr/playSchedule" -> ok(s.addSchedule(body(PlaySchedule::class.java)))
            m == "DELETE" && p == "/ISAPI/Publish/ScheduleMgr/playSchedule" -> ok().also { s.deleteSchedules(ids) }
            m == "GET" && id("/ISAPI/Publish/ScheduleMgr/playSchedule/") != null -> out(s.schedule(id("/ISAPI/Publish/ScheduleMgr/playSchedule/")!!))
            m == "PUT" && id("/ISAPI/Publish/ScheduleMgr/playSchedule/") != null ->
                ok().also { s.updateSchedule(id("/ISAPI/Publish/ScheduleMgr/playSchedule/")!!, body(PlaySchedule::class.java)) }
            m == "DELETE" && id("/ISAPI/Publish/ScheduleMgr/playSchedule/") != null ->
                ok().also { s.deleteSchedules(listOf(id("/ISAPI/Publish/ScheduleMgr/playSchedule/")!!)) }
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/playScheduleBatchInfo" -> ok().also { s.scheduleBatch(body(PlayScheduleBatchInfo::class.java)) }
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/release" -> ok(s.release(body(ScheduleRelease::class.java)))
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/release/cancel" -> ok().also { s.cancelRelease(body(ReleaseCancel::class.java)) }
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/rePublish" -> {
                val republish = body(ScheduleRepublish::class.java)
                ok().also { s.republish(republish.planId, republish.releaseType, republish.terminalNoList) }
            }
            // release plans
            m == "POST" && p == "/ISAPI/Publish/ScheduleMgr/schedulePlanSearch" -> out(s.searchPlans(body(PlanSearch::class.java)))
            m == "POST" && p == "/ISAPI/Publish/ScheduleMgr/schedulePlan" -> ok(s.savePlan(body(SchedulePlan::class.java)))
            m == "PUT" && p == "/ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate" -> ok().also { s.deletePlans(ids) }
            m == "POST" && p.startsWith("/ISAPI/Publish/ScheduleMgr/schedulePlan/") && p.endsWith("/search") -> {
                val planId = p.removePrefix("/ISAPI/Publish/ScheduleMgr/schedulePlan/").removeSuffix("/search").toInt()
                val cond = json.readerFor(SchedulePlanStateCond::class.java).readValue<SchedulePlanStateCond>(req.body)
                out(s.planState(SchedulePlanStateCond(planId, cond.releaseResult).asRequest(cond.searchPosition, cond.maxResult)))
            }
            m == "GET" && id("/ISAPI/Publish/ScheduleMgr/schedulePlan/") != null -> out(s.plan(id("/ISAPI/Publish/ScheduleMgr/schedulePlan/")!!).plan)
            m == "PUT" && id("/ISAPI/Publish/ScheduleMgr/schedulePlan/") != null ->
                ok().also { s.updatePlan(id("/ISAPI/Publish/ScheduleMgr/schedulePlan/")!!, body(SchedulePlan::class.java)) }
            m == "DELETE" && id("/ISAPI/Publish/ScheduleMgr/schedulePlan/") != null ->
                ok().also { s.deletePlans(listOf(id("/ISAPI/Publish/ScheduleMgr/schedulePlan/")!!)) }
            else -> status(req, 4, "notSupport", isJson, code = 404)
        }
    }

    private fun status(req: Req, statusCode: Int, sub: String, isJson: Boolean, id: Int = 0, code: Int = 200): Resp {
        val status = ResponseStatus(req.path, statusCode, if (statusCode == 1) "OK" else "Invalid Operation", sub, 0, null, id, null)
        return if (isJson) Resp.json(plain.writeValueAsString(status), code) else Resp.xml(xml.writeValueAsString(status), code)
    }
}
