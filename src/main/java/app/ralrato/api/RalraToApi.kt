/*
 * Declares every remote operation the app can send to a server: terminal control, materials,
 * programs, play schedules, schedule plans, users and login. No method is suspend, and each one
 * wraps its outcome in Result. The Result carries Unit when only the outcome matters, and an Int
 * or a DTO when there is data to return. ServerRouter holds three implementations and exposes one
 * as currentApi, which setServerType can swap, so callers should read currentApi each time instead
 * of keeping one implementation.
 */
package app.ralrato.api

import app.common.data.Result
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.UserSearchResult
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.MaterialSearchResult
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.PlanSearchResult
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult
import com.hikvision.ralrato.obj.dto.search.UserSearch
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.LoginInfo

/**
 * For payload types such as TerminalState and SchedulePlan, this package also has a TypeReference
 * class with a matching name.
 */
interface RalraToApi {

    /**
     * The payload is Unit, so the Result variant is the only information that comes back.
     */
    fun ping(): Result<Unit>

    fun getTerminalState(terminalId: Int): Result<TerminalState>

    /**
     * Takes the target id separately from the DoubleSideProgram body and returns an Int payload;
     * addDoubleSideProgram below takes the same body without an id.
     */
    fun updateDoubleSideProgram(id: Int, program: DoubleSideProgram): Result<Int>

    fun renameTerminal(terminalId: Int, name: String): Result<Unit>

    fun addDevice(addDeviceRequest: AddDeviceRequest): Result<Unit>

    fun sendInsertPlayControl(insertPlayControl: InsertPlayControl): Result<Unit>

    fun getPublishServerCap(): Result<PublishServerCap>

    fun getStaticMaterialType(type: Int): Result<StaticMaterialType>

    fun addMaterial(material: Material): Result<Int>

    /**
     * Differs from addMaterial only by the extra path string next to the Material; both return an
     * Int payload.
     */
    fun uploadMaterial(material: Material, path: String): Result<Int>

    fun publishSchedulePlan(schedulePlan: SchedulePlan): Result<Unit>

    fun republishSchedule(scheduleRepublish: ScheduleRepublish): Result<Unit>

    fun addDoubleSideProgram(program: DoubleSideProgram): Result<Int>

    fun addProgram(program: Program): Result<Unit>

    /**
     * Each batch variant takes one info object and returns Unit, unlike the single-item adds.
     * Batch state is queried separately through getBatchProgress with a BatchProgressCond.
     */
    fun addProgramBatch(batchProgramInfo: ProgramBatchInfo): Result<Unit>

    fun addPlaySchedule(schedule: PlaySchedule): Result<Int>

    fun addPlayScheduleBatch(batchPlayScheduleInfo: PlayScheduleBatchInfo): Result<Unit>

    fun releaseSchedule(scheduleRelease: ScheduleRelease): Result<Int>

    fun getBatchProgress(batchProgressCond: BatchProgressCond): Result<BatchProgressStatus>

    /**
     * Each search method takes its own query DTO and returns its own result type; this interface
     * declares no shared query base.
     */
    fun searchMaterials(materialQuery: MaterialSearch): Result<MaterialSearchResult>

    fun searchPlans(planQuery: PlanSearch): Result<PlanSearchResult>

    fun searchPrograms(programQuery: ProgramSearch): Result<ProgramSearchResult>

    fun getSchedulePlanState(schedulePlanQuery: SchedulePlanStateCond): Result<SchedulePlanStateResult>

    fun searchSchedules(scheduleQuery: ScheduleSearch): Result<ScheduleSearchResult>

    fun searchTerminals(terminalQuery: TerminalSearch): Result<TerminalSearchResult>

    fun setInsertCharacterConfig(insertCharacterConfig: InsertCharacterConfig): Result<Unit>

    fun setInsertParam(insertParam: InsertParam): Result<Unit>

    fun cancelRelease(releaseCancel: ReleaseCancel): Result<Unit>

    fun sendTerminalPlayInfo(terminalPlayInfo: TerminalPlayInfo): Result<Unit>

    /**
     * login2 and registerTerminal both take a LoginInfo; registerTerminal also takes a
     * TerminalRegister body.
     */
    fun login2(loginInfo: LoginInfo): Result<Unit>

    fun registerTerminal(loginInfo: LoginInfo, register: TerminalRegister): Result<Unit>

    fun changePassword(oldPassword: String, newPassword: String): Result<Unit>
    /**
     * The only method here that takes a url and a token as arguments.
     */
    fun configureWiFi(url: String, token: String, wiFiConfig: WiFiInfo): Result<Unit>

    /**
     * The list-based methods act on several ids in one call; this interface does not fix what an
     * empty list does.
     */
    fun deleteTerminals(terminalIds: List<Int>): Result<Unit>

    fun searchUsers(query: UserSearch): Result<UserSearchResult>

    /**
     * setTerminalsEnabled and setTerminalsStatus have the same list-plus-Boolean shape and are
     * told apart here only by name.
     */
    fun setTerminalsEnabled(ids: List<Int>, value: Boolean): Result<Unit>

    /**
     * httpPort is typed String, so any numeric check is left to the implementation.
     */
    fun updateServerAddress(serverAddress: String, httpPort: String): Result<Unit>

    fun unbindTerminals(ids: List<Int>): Result<Unit>

    fun setTerminalsStatus(ids: List<Int>, value: Boolean): Result<Unit>

    fun getTerminalManagerCap(): Result<TerminalMangerCap>

    /**
     * The single-item getters take an Int id and return the DTO, while the matching delete methods
     * return Unit.
     */
    fun getMaterial(id: Int): Result<Material>

    fun stopTerminals(ids: List<Int>): Result<Unit>

    fun getInsertCharacterCapability(): Result<InsertCharacterCapabilityConfig>

    fun getPlaySchedule(id: Int): Result<PlaySchedule>

    fun startTerminals(ids: List<Int>): Result<Unit>

    fun getMaterialCapabilities(): Result<MaterialCapabilities>

    fun deleteMaterial(id: Int): Result<Unit>

    fun deleteSchedules(ids: List<Int>): Result<Unit>

    fun getAdminAccessProtocols(): Result<AdminAccessProtocolList>

    fun deleteProgram(id: Int): Result<Unit>

    fun deleteSchedulePlan(id: Int): Result<Unit>

    fun getProgram(id: Int): Result<Program>

    fun getSchedulePlan(id: Int): Result<SchedulePlan>

    fun deletePlaySchedule(id: Int): Result<Unit>

    fun updatePlaySchedule(id: PlaySchedule): Result<Unit>
    /**
     * saveProgram and saveSchedulePlan return an Int payload, whereas addProgram returns Unit.
     */
    fun saveProgram(program: Program): Result<Int>
    fun saveSchedulePlan(plan: SchedulePlan): Result<Int>
}
