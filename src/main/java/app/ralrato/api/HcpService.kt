/*
 * Implements RalraToApi on top of the HCP HTTP interface. Most methods turn a domain object into
 * its compat wire form, run a blocking Retrofit call through runAsResult or runAsCompatResult, and
 * map the payload back into a domain type. Those two helpers turn HTTP failures, non-zero error
 * codes and thrown exceptions into Result.Error values. The shared HcpClient holds the session
 * state: login stores the login data, the plain password and the program capabilities on it, and
 * addDevice reads them later, so login has to run first. uploadMaterial creates the material
 * record, sends the file through the downloader in 8 MiB multipart chunks, then polls the
 * processing status.
 */
package app.ralrato.api

import android.os.SystemClock
import android.text.TextUtils
import app.error.ErrorMapper
import app.common.data.Result
import app.common.data.Results
import app.hcp.client.HcpClient
import app.hcp.client.PictureDownloader
import app.filter.MimeTypes
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.UserSearchResult
import com.hikvision.ralrato.obj.dto.hcp.Crypto
import com.hikvision.ralrato.obj.dto.hcp.DeviceAddResponse
import com.hikvision.ralrato.obj.dto.hcp.HcpResponse
import com.hikvision.ralrato.obj.dto.hcp.HcpResponseCompat
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.hcp.request.ChangePasswordRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.PlayScheduleId
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.SchedulePlanId
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.PublishInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.SchedulePlanCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.plan.SchedulePlanIdList
import com.hikvision.ralrato.obj.dto.jsoncompat.program.AddProgram
import com.hikvision.ralrato.obj.dto.jsoncompat.program.DoubleSideNo
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramBatchInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCap
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramId
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramIdList
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleBatchInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleList
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.ScheduleId
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.ScheduleReleaseCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.MaterialSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.MaterialSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.PlanSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.PlanSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ProgramSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ProgramSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ScheduleSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.ScheduleSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.TerminalSearchCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.search.TerminalSearchResultCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.Reboot
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.Sleep
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalList
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalPlayInfoCompat
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalStateCompat
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.material.MaterialInfo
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
import hik.common.os.securitymanager.SecurityUtils
import java.io.File
import java.io.RandomAccessFile
import java.util.Date
import log.core.Logger
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.HttpException

// Result.Success holds its payload as value; this file reads it as data.
private val <T> Result.Success<T>.data: T get() = value

/**
 * Adapter that keeps no state of its own. All session data lives on the shared client, and the
 * downloader carries the endpoint used for file uploads. Each call runs synchronously on the
 * caller's thread through Retrofit's execute.
 */
class HcpService(
    val client: HcpClient,
    val downloader: PictureDownloader
) : RalraToApi {

    /**
     * Executes the call and maps the HCP response to a [Result]; a Unit result uses the shared success instance.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> Call<HcpResponse<T>>.runAsResult(): Result<T> {
        return try {
            val response = execute()
            // A non-2xx status is thrown so that the catch below turns it into an ExceptionError,
            // the same as a network failure.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            // An empty body throws NullPointerException here, which the catch also maps to
            // ExceptionError.
            val body = response.body()!!
            if (body.errorCode == 0) {
                // Unit calls never read body.data, so a success with no data field still yields
                // the shared unit instance instead of failing on the null check below.
                if (T::class.java == Unit::class.java) {
                    Results.unitSuccess as Result<T>
                } else {
                    // For non-Unit types a null data field throws here. The call is then reported
                    // as ExceptionError even though errorCode was 0.
                    Result.Success(body.data!!)
                }
            } else {
                Result.Error.HcpError(body.errorCode, body.cascadingErrorInfo)
            }
        } catch (e: Exception) {
            // Every failure path is logged under this tag before it is wrapped. The compat helper
            // below uses the same tag.
            Logger.e("HcpService.runAsResult", "", e)
            Result.Error.ExceptionError(e)
        }
    }

    /**
     * Same as [runAsResult] for compat responses; missing data is replaced by a new instance of [T].
     */
    private inline fun <reified T : Any> Call<HcpResponseCompat<T>>.runAsCompatResult(): Result<T> {
        return try {
            val response = execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val body = response.body()!!
            if (body.errorCode == 0) {
                // The fallback needs T to have a public no-argument constructor. If it does not,
                // the reflection exception is caught below and returned as ExceptionError.
                Result.Success(body.data ?: T::class.java.newInstance())
            } else {
                Result.Error.HcpError(body.errorCode, body.cascadingErrorInfo)
            }
        } catch (e: Exception) {
            Logger.e("HcpService.runAsResult", "", e)
            Result.Error.ExceptionError(e)
        }
    }

    /**
     * Escapes every character outside printable ASCII as a \uXXXX sequence.
     */
    private fun String.toUnicodeString(): String {
        val buffer = StringBuffer()
        for (c in this) {
            // Keeps the printable ASCII range 0x20 through 0x7e as is and escapes everything else,
            // including control characters such as tab.
            if (c > '\u001f' && c < '\u007f') {
                buffer.append(c)
            } else {
                buffer.append(String.format("\\u%04x", c.toInt()))
            }
        }
        return buffer.toString()
    }

    override fun login2(loginInfo: LoginInfo): Result<Unit> = login(loginInfo)

    fun login(info: LoginInfo): Result<Unit> {
        // The server must be configured before any api call below, because the crypto request and
        // the login both go through this client.
        client.configureServer(info)
        // Keeps the plain password on the client. addDevice later uses it to derive the AES key
        // for device passwords.
        client.password = info.password
        val loginResult = when {
            // Over HTTPS the password is passed as entered and the session id is empty, with no
            // crypto round trip.
            info.isHttps -> client.login(info.name, info.password, info.verifyCode, info.verificationMark, info.ip, "")
            else -> when (val cryptoResult = client.api.getCrypto().runAsResult<Crypto>()) {
                is Result.Success -> {
                    val crypto = cryptoResult.data
                    // Fetches the server's RSA key and mode first, encrypts the password with
                    // them, and sends the crypto session id along with the login so the server can
                    // match the two.
                    val password = SecurityUtils.rsaEncrypt(info.password, crypto.cryptoKey.orEmpty().toByteArray(), crypto.cryptoMode)
                    client.login(info.name, password, info.verifyCode, info.verificationMark, info.ip, crypto.sessionId.orEmpty())
                }
                is Result.Error -> cryptoResult
            }
        }
        // A failed crypto fetch or a failed login both arrive here as Result.Error and are
        // returned unchanged. client.login is only set on success.
        val result: Result<Unit> = when (loginResult) {
            is Result.Success -> {
                client.login = loginResult.data
                Result.Success(Unit)
            }
            is Result.Error -> loginResult
        }
        // Program capabilities are fetched only after a successful login. If that fetch fails, the
        // error is ignored and login still reports success, leaving programCap as it was.
        if (result is Result.Success) {
            when (val capResult = client.api.getProgramCapabilities().runAsResult<ProgramCap>()) {
                is Result.Success -> client.programCap = capResult.data
                is Result.Error -> {
                }
            }
        }
        return result
    }

    override fun ping(): Result<Unit> = logout()

    fun logout(): Result<Unit> {
        val result = client.api.logout().runAsResult<Unit>()
        // The stored login is cleared only when the server accepts the logout. On failure the
        // client keeps its session data.
        if (result is Result.Success) {
            client.login = null
        }
        return result
    }

    override fun changePassword(old: String, new: String): Result<Unit> {
        return when {
            // Over HTTPS both passwords are sent as entered, together with the current session id
            // from the client.
            client.https -> client.api.changePassword(ChangePasswordRequest(old, new, client.getSessionId())).runAsResult()
            else -> when (val cryptoResult = client.api.getCrypto().runAsResult<Crypto>()) {
                is Result.Success -> {
                    val crypto = cryptoResult.data
                    // Both passwords are RSA-encrypted with the same freshly fetched key, and the
                    // crypto's session id is sent instead of the client's.
                    val oldPwd = SecurityUtils.rsaEncrypt(old, crypto.cryptoKey.orEmpty().toByteArray(), crypto.cryptoMode)
                    val newPwd = SecurityUtils.rsaEncrypt(new, crypto.cryptoKey.orEmpty().toByteArray(), crypto.cryptoMode)
                    // The request result is returned as is; nothing on the client is updated after
                    // a successful change.
                    client.api.changePassword(ChangePasswordRequest(oldPwd, newPwd, crypto.sessionId)).runAsResult()
                }
                is Result.Error -> cryptoResult
            }
        }
    }

    override fun addDevice(request: AddDeviceRequest): Result<Unit> {
        return when {
            // Over HTTPS the request is sent unchanged, and the DeviceAddResponse payload is
            // dropped in favour of Unit.
            client.https -> when (val result = client.api.addDevice(request).runAsResult<DeviceAddResponse>()) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> result
            }
            else -> when (val cryptoResult = client.api.getCrypto().runAsResult<Crypto>()) {
                is Result.Success -> {
                    // This exception is not wrapped into a Result, so callers that skipped login
                    // see it thrown. The fetched crypto data is not read in this branch; the key
                    // comes from the stored login instead.
                    val login = client.login ?: throw IllegalStateException("please login first")
                    // The AES key is derived from the login's challenge, the plain password stored
                    // by login, and the iteration count, which defaults to 0 when encryptInfo is
                    // missing.
                    val aesKey = SecurityUtils.createAESKey(login.encryptInfo?.challenge, client.password, login.encryptInfo?.iterations ?: 0)
                    val pwd = SecurityUtils.aesEncrypt(request.singleDevice!!.addByAddress!!.password, aesKey)
                    // Overwrites the password inside the caller's request object, so after this
                    // call that object holds the encrypted value. Both nested fields must be
                    // non-null, or NullPointerException is thrown.
                    request.singleDevice!!.addByAddress!!.password = pwd
                    when (val result = client.api.addDevice(request).runAsResult<DeviceAddResponse>()) {
                        is Result.Success -> Result.Success(Unit)
                        is Result.Error -> result
                    }
                }
                is Result.Error -> cryptoResult
            }
        }
    }

    override fun saveProgram(program: Program): Result<Int> {
        // The program is sent in compat form, and only the id the server assigns is returned.
        return when (val result = client.api.addProgram(ProgramCompat.from(program)).runAsResult<AddProgram>()) {
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> result
        }
    }

    override fun deleteSchedules(ids: List<Int>): Result<Unit> {
        // Each id is wrapped in a SchedulePlanId so that one batch request covers every plan.
        return client.api.batchOperatePlans(SchedulePlanIdList(ids.map { SchedulePlanId(it) })).runAsResult()
    }

    override fun deleteTerminals(ids: List<Int>): Result<Unit> {
        // Ids are sent as one comma-separated string. For example, [3, 7, 9] becomes "3,7,9", and
        // an empty list sends an empty string.
        return client.api.deleteTerminals(TerminalList(TextUtils.join(",", ids))).runAsResult()
    }

    override fun startTerminals(ids: List<Int>): Result<Unit> = deletePrograms(ids)

    override fun stopTerminals(ids: List<Int>): Result<Unit> = deleteTerminals(ids)

    fun deletePrograms(ids: List<Int>): Result<Unit> {
        return client.api.batchDeletePrograms(ProgramIdList(ids.map { ProgramId(it) })).runAsResult()
    }

    override fun setTerminalsEnabled(ids: List<Int>, enabled: Boolean): Result<Unit> {
        // One request applies the same START or STOP to every id in the list.
        val control = PlayControl(ids, if (enabled) PlayControl.ControlType.START else PlayControl.ControlType.STOP)
        return client.api.controlTerminalPlay(control).runAsResult()
    }

    override fun deleteProgram(id: Int): Result<Unit> {
        return client.api.deleteProgram(id).runAsResult()
    }

    override fun deleteSchedulePlan(id: Int): Result<Unit> {
        return client.api.deletePlanInfo(id).runAsResult()
    }

    override fun getProgram(id: Int): Result<Program> {
        // The compat payload is converted to a Program only on success; errors pass through
        // untouched.
        return when (val result = client.api.getProgram(id).runAsResult<ProgramCompat>()) {
            is Result.Success -> Result.Success(result.data.toProgram())
            is Result.Error -> result
        }
    }

    fun rebootTerminals(ids: List<Int>): Result<Unit> {
        return client.api.rebootTerminal(Reboot(ids)).runAsResult()
    }

    override fun deletePlaySchedule(id: Int): Result<Unit> = deleteTerminal(id)

    fun deleteTerminal(id: Int): Result<Unit> {
        return client.api.deleteTerminals(TerminalList(id.toString())).runAsResult()
    }

    override fun getSchedulePlan(id: Int): Result<SchedulePlan> {
        return when (val result = client.api.getPlanInfo(id).runAsResult<SchedulePlanCompat>()) {
            is Result.Success -> Result.Success(result.data.toSchedulePlan())
            is Result.Error -> result
        }
    }

    override fun addPlaySchedule(schedule: PlaySchedule): Result<Int> {
        return when (val result = client.api.addSchedule(PlayScheduleCompat.from(schedule)).runAsResult<ScheduleId>()) {
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> result
        }
    }

    override fun getMaterial(id: Int): Result<Material> {
        // The Material is read straight from the response with no compat conversion.
        return client.api.getMaterial(id).runAsResult()
    }

    override fun getAdminAccessProtocols(): Result<AdminAccessProtocolList> {
        // Fails without any network call, returning an error value instead of throwing.
        return Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun deleteMaterial(id: Int): Result<Unit> {
        return client.api.deleteScheduleInfo(id).runAsResult()
    }

    override fun renameTerminal(terminalId: Int, name: String): Result<Unit> = uploadFile(terminalId, name)

    fun uploadFile(id: Int, path: String): Result<Unit> {
        // Points the downloader at the client's current ip with the fixed values shown before
        // uploading. This changes the downloader's endpoint for later calls too.
        downloader.updateEndpoint(downloader.client.ip, 9980, false)
        val file = File(path)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The file is sent as a single form field named file under its own name, with no chunking
        // or name escaping.
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return downloader.service.uploadMaterial(id, part).runAsResult()
    }

    override fun saveSchedulePlan(plan: SchedulePlan): Result<Int> {
        return when (val result = client.api.publishPlan(SchedulePlanCompat.from(plan)).runAsResult<PublishInfo>()) {
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> result
        }
    }

    override fun getPlaySchedule(id: Int): Result<PlaySchedule> {
        return when (val result = client.api.getScheduleInfo(id).runAsResult<PlayScheduleCompat>()) {
            is Result.Success -> Result.Success(result.data.toPlaySchedule())
            is Result.Error -> result
        }
    }

    override fun getTerminalManagerCap(): Result<TerminalMangerCap> {
        // Unlike getAdminAccessProtocols, this throws instead of returning Result.Error, so
        // callers must catch it themselves.
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    override fun getMaterialCapabilities(): Result<MaterialCapabilities> {
        return client.api.getMaterialCapabilities().runAsResult()
    }

    override fun configureWiFi(id: String, ssid: String, info: WiFiInfo): Result<Unit> {
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    override fun sendTerminalPlayInfo(info: TerminalPlayInfo): Result<Unit> {
        return client.api.deleteTerminalPlayInfo(TerminalPlayInfoCompat.from(info)).runAsResult()
    }

    override fun unbindTerminals(ids: List<Int>): Result<Unit> = deletePlaySchedules(ids)

    fun deletePlaySchedules(ids: List<Int>): Result<Unit> {
        return client.api.batchDeleteSchedules(PlayScheduleList(ids.map { PlayScheduleId(it) })).runAsResult()
    }

    override fun getInsertCharacterCapability(): Result<InsertCharacterCapabilityConfig> {
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    override fun searchMaterials(search: MaterialSearch): Result<MaterialSearchResult> {
        return when (val result = client.api.searchMaterials(MaterialSearchCompat.from(search)).runAsResult<MaterialSearchResultCompat>()) {
            is Result.Success -> Result.Success(result.data.toMaterialSearchResult())
            is Result.Error -> result
        }
    }

    override fun getPublishServerCap(): Result<PublishServerCap> {
        return client.api.getProductCapabilities().runAsResult()
    }

    override fun registerTerminal(info: LoginInfo, register: TerminalRegister): Result<Unit> {
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    override fun searchPlans(search: PlanSearch): Result<PlanSearchResult> {
        return when (val result = client.api.searchPlans(PlanSearchCompat.from(search)).runAsResult<PlanSearchResultCompat>()) {
            is Result.Success -> Result.Success(result.data.toPlanSearchResult())
            is Result.Error -> result
        }
    }

    override fun getStaticMaterialType(id: Int): Result<StaticMaterialType> {
        // Uses the compat helper, so a success without data yields a default-constructed
        // StaticMaterialType rather than an error.
        return client.api.getStaticMaterialType(id).runAsCompatResult()
    }

    override fun updatePlaySchedule(schedule: PlaySchedule): Result<Unit> {
        // The schedule's own id selects the record to update, and the full schedule is sent in
        // compat form.
        return client.api.updateScheduleInfo(schedule.id, PlayScheduleCompat.from(schedule)).runAsResult()
    }

    override fun searchPrograms(search: ProgramSearch): Result<ProgramSearchResult> {
        return when (val result = client.api.searchPrograms(ProgramSearchCompat.from(search)).runAsResult<ProgramSearchResultCompat>()) {
            is Result.Success -> Result.Success(result.data.toProgramSearchResult())
            is Result.Error -> result
        }
    }

    override fun setTerminalsStatus(ids: List<Int>, enabled: Boolean): Result<Unit> {
        return client.api.sleepTerminal(Sleep(enabled, ids)).runAsResult()
    }

    override fun getBatchProgress(cond: BatchProgressCond): Result<BatchProgressStatus> {
        return client.api.getBatchProgress(cond).runAsResult()
    }

    override fun updateServerAddress(ip: String, port: String): Result<Unit> {
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    override fun searchSchedules(search: ScheduleSearch): Result<ScheduleSearchResult> {
        return when (val result = client.api.searchSchedules(ScheduleSearchCompat.from(search)).runAsResult<ScheduleSearchResultCompat>()) {
            is Result.Success -> Result.Success(result.data.toScheduleSearchResult())
            is Result.Error -> result
        }
    }

    override fun getSchedulePlanState(cond: SchedulePlanStateCond): Result<SchedulePlanStateResult> {
        // The plan id goes into the request path, while the whole condition, plan id included, is
        // sent as well.
        return client.api.searchPlanDetails(cond.planId, cond).runAsResult()
    }

    override fun searchTerminals(search: TerminalSearch): Result<TerminalSearchResult> {
        return when (val result = client.api.searchTerminals(TerminalSearchCompat.from(search)).runAsResult<TerminalSearchResultCompat>()) {
            is Result.Success -> Result.Success(result.data.toTerminalSearchResult())
            is Result.Error -> result
        }
    }

    override fun getTerminalState(id: Int): Result<TerminalState> {
        return when (val result = client.api.getTerminalState(id).runAsResult<TerminalStateCompat>()) {
            is Result.Success -> Result.Success(result.data.toTerminalState())
            is Result.Error -> result
        }
    }

    override fun setInsertCharacterConfig(config: InsertCharacterConfig): Result<Unit> {
        // Both insert setters start an insert play and drop the returned PublishInfo, reporting
        // only success or failure.
        return when (val result = client.api.startInsertPlay(InsertPlayInfo.from(config)).runAsResult<PublishInfo>()) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }

    override fun setInsertParam(param: InsertParam): Result<Unit> {
        return when (val result = client.api.startInsertPlay(InsertPlayInfo.from(param)).runAsResult<PublishInfo>()) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }

    override fun searchUsers(search: UserSearch): Result<UserSearchResult> {
        return Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun releaseSchedule(release: ScheduleRelease): Result<Int> {
        // Returns the id carried in the server's PublishInfo for the new release.
        return when (val result = client.api.releaseSchedule(ScheduleReleaseCompat.from(release)).runAsResult<PublishInfo>()) {
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> result
        }
    }

    override fun republishSchedule(republish: ScheduleRepublish): Result<Unit> {
        return client.api.republishSchedule(republish).runAsResult()
    }

    override fun cancelRelease(cancel: ReleaseCancel): Result<Unit> {
        // The cancel is converted with the same compat type used for releases.
        return client.api.cancelRelease(ScheduleReleaseCompat.from(cancel)).runAsResult<Unit>()
    }

    override fun sendInsertPlayControl(control: InsertPlayControl): Result<Unit> {
        return client.api.stopInsertPlay(control).runAsResult()
    }

    override fun addProgramBatch(info: ProgramBatchInfo): Result<Unit> {
        return client.api.updateProgramBatchInfo(ProgramBatchInfoCompat.from(info)).runAsResult()
    }

    override fun publishSchedulePlan(schedulePlan: SchedulePlan): Result<Unit> = updateSchedulePlan(schedulePlan)

    fun updateSchedulePlan(plan: SchedulePlan): Result<Unit> {
        return client.api.updatePlanInfo(plan.planId, SchedulePlanCompat.from(plan)).runAsResult()
    }

    override fun addPlayScheduleBatch(info: PlayScheduleBatchInfo): Result<Unit> {
        return client.api.updateScheduleBatchInfo(PlayScheduleBatchInfoCompat.from(info)).runAsResult()
    }

    override fun updateDoubleSideProgram(id: Int, program: DoubleSideProgram): Result<Int> {
        // A success without data yields the doubleSideNo of a default-constructed DoubleSideNo.
        return when (val result = client.api.updateDoubleSideProgram(id, program).runAsCompatResult<DoubleSideNo>()) {
            is Result.Success -> Result.Success(result.data.doubleSideNo)
            is Result.Error -> result
        }
    }

    override fun addDoubleSideProgram(program: DoubleSideProgram): Result<Int> {
        return when (val result = client.api.addDoubleSideProgram(program).runAsCompatResult<DoubleSideNo>()) {
            is Result.Success -> Result.Success(result.data.doubleSideNo)
            is Result.Error -> result
        }
    }

    override fun addMaterial(material: Material): Result<Int> {
        // Creates the material record only. No file content is sent; uploadMaterial below does
        // that.
        return when (val result = client.api.addMaterial(material).runAsResult<MaterialInfo>()) {
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> result
        }
    }

    override fun addProgram(program: Program): Result<Unit> = updateProgram(program)

    fun updateProgram(program: Program): Result<Unit> {
        return client.api.updateProgram(program.id, ProgramCompat.from(program)).runAsResult()
    }

    override fun uploadMaterial(material: Material, path: String): Result<Int> {
        // The chunk size, 8 × 1024 × 1024 = 8388608 bytes, is used both for the seek offset and
        // for the size of every full chunk.
        var originLen = 8 * 1024 * 1024L
        return when (val addResult = client.api.addMaterial(material).runAsResult<MaterialInfo>()) {
            is Result.Success -> {
                val materialInfo = addResult.data
                // The server must return a positive id before any bytes are sent; otherwise the
                // fixed error code shown is returned without uploading.
                if (materialInfo.id <= 0) {
                    return Result.Error.HcpError(11622, "上传素材失败${materialInfo.id}")
                }

                // The declared file size from the material drives the chunk count and sizes, not
                // the length of the file on disk. A missing size gives 0, which sends no chunks at
                // all and goes straight to polling.
                val totalSize = material.staticMaterial?.fileSize ?: 0L
                downloader.updateEndpoint(downloader.client.ip, 9980, false)
                val file = File(path)
                // The MIME type is looked up by lowercase extension and falls back to
                // application/octet-stream for unknown or missing extensions.
                val mineType = MimeTypes.getMimeTypes()[(file.extension.lowercase())] ?: "application/octet-stream"
                // Dividing by the chunk size and rounding up gives the chunk count. For example,
                // 20971520 bytes gives 2.5 and then 3 chunks, while exactly 16777216 bytes gives
                // 2.
                var size = totalSize.toDouble() / 8388608.0
                var length = Math.ceil(size).toInt()
                // The file is opened read-only, since it is only read.
                val randomAccessFile = try {
                    RandomAccessFile(file, "r")
                } catch (e: Exception) {
                    // If opening fails, the error is returned at once; the material record created
                    // above stays in place.
                    return Result.Error.ExceptionError(e)
                }
                // Set to false at the first failed chunk, which ends the loop and turns the whole
                // upload into an error.
                var success = true
                try {
                for (i in 0 until length) {
                    val builder = MultipartBody.Builder()
                    // A file smaller than one chunk is sent as a single chunk of its full size.
                    val chunkSize = if (totalSize < originLen) {
                        totalSize
                    } else {
                        if (i >= length - 1) {
                            // The last chunk takes the remainder. For 20971520 bytes with 3
                            // chunks, index 2 gets 20971520 − 2 × 8388608 = 4194304 bytes, and the
                            // first two get 8388608 each.
                            totalSize - i * originLen
                        } else {
                            originLen
                        }
                    }
                    val json = """
            {"chunkSize":$chunkSize}
        """.trimIndent()
                    // The buffer matches this chunk's size exactly. Chunks never exceed 8 MiB, so
                    // the Int conversion holds.
                    val context = ByteArray(chunkSize.toInt())
                    // Each chunk starts at its index times the full chunk size, so chunks are read
                    // in order without overlap.
                    randomAccessFile.seek(i * originLen)
                    randomAccessFile.read(context)

                    // FormData
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"json\""), json.toRequestBody(null))
                    // Every chunk carries the same file id, built from the server's material id,
                    // so the parts can be matched to one upload.
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"id\""), "WU_FILE_${materialInfo.id}".toRequestBody(null))
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"name\""), file.name.toUnicodeString().toRequestBody(null))
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"type\""), mineType.toRequestBody(null))
                    // Sends the current time at the moment each chunk is built, not the file's
                    // modification time, so the value can differ from chunk to chunk.
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"lastModifiedDate\""), Date().toString().toRequestBody(null))
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"size\""), totalSize.toString().toRequestBody(null))
                    // Total chunk count and the zero-based index of this chunk. For a 3-chunk file
                    // the index runs 0, 1, 2.
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"chunks\""), length.toString().toRequestBody(null))
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"chunk\""), i.toString().toRequestBody(null))
                    val requestBody = context.toRequestBody(mineType.toMediaTypeOrNull())
                    // The raw bytes go in the file field, typed with the MIME type found above.
                    builder.addPart(Headers.headersOf("Content-Disposition", "form-data; name=\"file\";filename=\"${file.name.toUnicodeString()}\""), requestBody)
                    builder.setType(MultipartBody.FORM)

                    val part = builder.build()

                    val chunkResult: Result<Unit> = try {
                        // Only the HTTP status is checked; the response body is not read as an HCP
                        // response, so a server-side error code in it would not stop the loop.
                        val response = downloader.service.uploadMaterialChunk(materialInfo.id, part).execute()
                        if (!response.isSuccessful) {
                            throw HttpException(response)
                        }
                        Logger.d("上传成功", "upload")
                        Result.Success(Unit)
                    } catch (e: Exception) {
                        Logger.e("上传文件", "失败", e)
                        Result.Error.ExceptionError(e)
                    }
                    // The first failed chunk stops the upload, and no later chunks are sent.
                    if (chunkResult is Result.Error) {
                        success = false
                        break
                    }
                }
                } finally {
                    // The file is closed on every exit from the loop, including a break and an
                    // exception from seek or read. Such an exception is not caught here and leaves
                    // this method after the close.
                    randomAccessFile.close()
                }

                // A chunk failure is reported with code -1, regardless of the underlying
                // exception.
                if (!success) {
                    return Result.Error.HcpError(-1, "上传素材失败")
                }
                // The method waits 100 ms before every status query, the first one included.
                val interval: Long = 100
                var mResult = false
                var code = -1
                var polling = true
                // Loops until the status is final. A processing state jumps to the loop condition
                // through continue while polling is still true, so only the other branches end the
                // loop.
                do {
                    // SystemClock.sleep blocks the calling thread for each interval.
                    SystemClock.sleep(interval)
                    val status = client.api.getMaterialUploadStatus(materialInfo.id).runAsResult<MaterialInfo>()
                    if (status is Result.Success) {
                        val data = status.data
                        // 当前转码进度是否为100, 并且状态为转码成功
                        if (data.percent == 100 && data.uploadStatus == "success") {
                            mResult = true
                        } else {
                            // A failed status maps statusString to an upload error code, or -1 if
                            // unknown, and ends polling.
                            if (data.uploadStatus == "failed") {
                                // 转码出现失败的时候我们需要知道当前失败的原因是什么
                                code = ErrorMapper.uploadErrorCodes[data.statusString] ?: -1
                            } else if ((!data.uploadStatus.isNullOrEmpty() || data.percent != 0) && data.percent >= 0) {
                                // 状态不为空或进度不为0, 且进度不为负, 就是处理中
                                continue
                            }
                            // Reached when the status is neither success, failed nor processing.
                            // For example, an empty status with percent 0, or a negative percent,
                            // ends polling with code -1.
                            mResult = false
                        }
                    } else {
                        // A failed status request ends polling at once with code -1; it is not
                        // retried.
                        mResult = false
                    }
                    // Every branch that does not continue ends the loop here, so one final status
                    // decides the result.
                    polling = false
                } while (polling)
                // On success the new material's id is returned; otherwise the last mapped code, or
                // -1, goes into the error.
                if (mResult) {
                    Result.Success(materialInfo.id)
                } else {
                    Result.Error.HcpError(code, "上传素材失败")
                }
            }
            is Result.Error -> addResult
        }
    }
}
