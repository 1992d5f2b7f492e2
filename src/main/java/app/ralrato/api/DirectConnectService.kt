/*
 * Implements the device-facing API for one directly connected terminal by sending each operation
 * to one of three collaborators: the device's HTTP endpoints through the session client,
 * persistence through the database manager, or file work through the program file store. Device
 * calls go through runAsResult, which runs them synchronously and turns bodies, HTTP status codes
 * and exceptions into Result values; the private map then replaces the success value. login2
 * writes the token, login capabilities and session id into the shared client that every HTTP call
 * goes through. Some operations return fixed capability values without any I/O.
 */
package app.ralrato.api

import android.util.Log
import app.error.ApiException
import app.filter.JsonMappers
import app.common.data.DirectLoginErrorInfo
import app.common.data.Result
import app.common.data.Result.Error
import app.common.data.Result.Error.DirectConnectError
import app.common.data.Result.Error.ExceptionError
import app.common.data.Result.Success
import app.common.data.Results
import app.directconnect.DatabaseManager
import app.directconnect.DirectConnectClient
import app.directconnect.PublishCallFactory
import app.directconnect.ProgramFileStore
import app.ralrato.api.directconnect.TerminalSettingsApi
import com.hikvision.ralrato.obj.EmptyResponse
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.IntMax
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.UserSearchResult
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLogin
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginCap
import com.hikvision.ralrato.obj.dto.directconnect.request.SessionLoginRequest
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayInfo
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.PlayControl
import com.hikvision.ralrato.obj.dto.material.DynamicMaterialCapabilities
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
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.ralrato.obj.dto.terminal.ScreenDirection
import com.hikvision.ralrato.obj.dto.terminal.ScreenOrientation
import com.hikvision.ralrato.obj.dto.terminal.SoundCfg
import com.hikvision.ralrato.obj.dto.terminal.SpeakerCfg
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.LoginInfo
import hash.util.HashUtils
import log.core.LogRegistry
import retrofit2.Call
import retrofit2.HttpException

/**
 * RalraToApi for a directly connected device. Calls go either to the device's HTTP API through
 * `session`, or to local storage through `repository` and `textSender`. Operations this protocol
 * lacks return ExceptionError with UnsupportedOperationException instead of throwing.
 */
class DirectConnectService(
    private val session: DirectConnectClient,
    private val repository: DatabaseManager,
    private val textSender: ProgramFileStore
) : RalraToApi, TerminalSettingsApi, PublishCallFactory {

    /**
     * Exposes the same client instance this service uses, so a holder of the service sees the
     * token, loginCap and sessionId that login2 stores on it.
     */
    val client: DirectConnectClient get() = session

    /**
     * Runs one Retrofit call and turns its outcome into a Result. A success with a null body, or
     * any success when T is EmptyResponse, yields the shared Results.emptyResponseSuccess. Any
     * other success yields Success(body). The type check needs T at runtime, which is why the
     * function is inline with a reified T.
     */
    private inline fun <reified T> runAsResult(
        crossinline block: () -> Call<T>
    ): Result<T> {
        return try {
            // execute() blocks the calling thread until the response arrives. On Android, a call
            // from the main thread raises NetworkOnMainThreadException, which the generic catch
            // below turns into an ExceptionError.
            val res = block().execute()
            if (res.isSuccessful) {
                val result = res.body()
                if (result == null) {
                    LogRegistry.log("runAsResult", "res为空")
                    // The null-body case does not check T, so whatever type the caller asked for,
                    // it receives the shared empty success through an unchecked cast.
                    Results.emptyResponseSuccess as Result<T>
                } else {
                    LogRegistry.log("runAsResult", "res$result")
                    // The parsed EmptyResponse body is thrown away in favour of the shared
                    // instance, so every empty call yields the same Result object.
                    if (T::class.java == EmptyResponse::class.java) {
                        Results.emptyResponseSuccess as Result<T>
                    } else {
                        Success(result)
                    }
                }
            } else when (res.raw().code) {
                in 400..405 -> DirectConnectError(3, "deviceError")
                else -> throw HttpException(res)
            }
        } catch (e: ApiException) {
            // This catch must come before the generic one. If the order were swapped, ApiException
            // would be caught as a plain Exception and its code and message would be lost.
            DirectConnectError(e.code, e.message)
        } catch (e: Exception) {
            Log.e("DirectConnectService.runAsResult", "", e)
            ExceptionError(e)
        }
    }

    // Replaces the value of a successful result, errors pass through unchanged
    private inline fun <T, R> Result<T>.map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(value))
        is Error -> this
    }

    /**
     * Checks that the device responds by calling its logout endpoint. Only success or the error
     * from runAsResult matters, since the value becomes Unit.
     */
    override fun ping(): Result<Unit> = runAsResult<EmptyResponse> {
        session.api.logout()
    }.map { }

    override fun setTerminalsStatus(terminals: List<Int>, powerOff: Boolean): Result<Unit> {
        return runAsResult<EmptyResponse> {
            // The parameter is built inside the block, so a failure while building it also ends up
            // as an error Result. For example, powerOff = true sends OperateType.POWER_OFF for
            // every listed terminal id.
            val param = ControlParam(
                if (powerOff) OperateType.POWER_OFF else OperateType.POWER_ON, terminals
            )
            session.api.controlTerminals(param)
        }.map { }
    }

    /**
     * The parsed capabilities body is returned as the success value.
     */
    override fun getTerminalManagerCap(): Result<TerminalMangerCap>
        = runAsResult<TerminalMangerCap> {
            session.api.getTerminalCapabilities()
        }
    override fun getInsertCharacterCapability(): Result<InsertCharacterCapabilityConfig>
        = TODO("Not yet implemented")
    /**
     * Answers from fixed values built locally and never contacts the device, so the result is
     * always Success.
     */
    override fun getMaterialCapabilities(): Result<MaterialCapabilities>
        = Success(
            MaterialCapabilities(
                IntMax(64),
                DynamicMaterialCapabilities(
                    IntRange(5, 256)
                )
            )
        )
    override fun getAdminAccessProtocols(): Result<AdminAccessProtocolList>
        = ExceptionError(UnsupportedOperationException("当前协议不支持"))

    override fun deleteSchedulePlan(programId: Int): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))

    /**
     * Repository-backed calls like this one return the repository's Result unchanged.
     */
    override fun getProgram(programId: Int): Result<Program> =
        repository.getProgram(programId)
    override fun deleteProgram(programId: Int): Result<Unit> =
        repository.removeProgram(programId)

    override fun getSchedulePlan(planId: Int): Result<SchedulePlan> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))

    /**
     * The requested volume is placed into the speaker config. On success the method returns that
     * same number, not a value read back from the device.
     */
    override fun setVolume(volume: Int): Result<Int> {
        val cfg = SoundCfg(SpeakerCfg(true, true, volume, 20), true, true)
        return runAsResult<EmptyResponse> {
            session.api.setSoundConfig(cfg)
        }.map { volume }
    }
    override fun deleteTerminals(terminals: List<Int>): Result<Unit> =
        repository.deleteTerminalsById(terminals)
    override fun deleteMaterial(materialId: Int): Result<Unit> =
        repository.deleteSchedule(materialId)
    override fun deletePlaySchedule(terminalId: Int): Result<Unit> =
        repository.deleteTerminalById(terminalId)
    override fun getPlaySchedule(scheduleId: Int): Result<PlaySchedule> =
        repository.getPlaySchedule(scheduleId)
    override fun deleteSchedules(schedulesId: List<Int>): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun stopTerminals(terminals: List<Int>): Result<Unit> =
        repository.deleteTerminalsById(terminals)
    override fun getMaterial(materialId: Int): Result<Material> =
        DirectConnectError(-1)
    /**
     * Queries the device for one terminal id and returns the parsed state as the value.
     */
    override fun getTerminalState(terminalId: Int): Result<TerminalState> =
        runAsResult<TerminalState> {
            session.api.getTerminalState(terminalId)
        }
    override fun updateServerAddress(url: String, token: String): Result<Unit> =
        TODO("Not yet implemented")
    /**
     * Fixed capability values, always a Success.
     */
    override fun getPublishServerCap(): Result<PublishServerCap> =
        Success(PublishServerCap(100, 100, 100, true))
    override fun saveProgram(program: Program): Result<Int> =
        repository.insertProgram(program)

    override fun updatePlaySchedule(schedule: PlaySchedule): Result<Unit> =
        repository.saveSchedule(schedule)
    override fun unbindTerminals(terminals: List<Int>): Result<Unit> =
        repository.deleteSchedules(terminals)
    override fun saveSchedulePlan(plan: SchedulePlan): Result<Int> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun getStaticMaterialType(materialId: Int): Result<StaticMaterialType> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    /**
     * If InsertPlayInfo.from yields a null insertPlay, the !! throws inside the block. runAsResult
     * then catches it as an ExceptionError instead of letting it escape.
     */
    override fun setInsertCharacterConfig(config: InsertCharacterConfig): Result<Unit> {
        return runAsResult<EmptyResponse> {
            val insertPlay = InsertPlayInfo.from(config).insertPlay!!
            session.api.insertPlay(insertPlay)
        }.map { }
    }

    override fun startTerminals(terminals: List<Int>): Result<Unit> =
        repository.deleteProgramsChecked(terminals)
    override fun sendInsertPlayControl(play: InsertPlayControl): Result<Unit> = runAsResult<EmptyResponse> {
        session.api.controlInsertPlay(play)
    }.map { }
    /**
     * On success the id comes from the passed material, not from the device response.
     */
    override fun addMaterial(material: Material): Result<Int> {
        return runAsResult<EmptyResponse> {
            session.api.addMaterial(material)
        }.map { material.id }
    }

    /**
     * Logs in with a challenge-response exchange. First the target address and plain password are
     * stored on the session. Then the login capabilities are fetched for the "admin" user and a
     * digest is built from the salt, challenge and iteration count. The login request is posted,
     * and on a status of 200 the IP is recorded as the last good address.
     */
    override fun login2(info: LoginInfo): Result<Unit> {
        session.updateDirectAddress(info)
        // token holds the plain password and is read back when building the digest below. On
        // failure only the address is restored, not the token.
        session.token = info.password
        val capResult = runAsResult<SessionLoginCap> {
            session.api.getSessionLoginCapabilities("admin")
        }
        val loginResult: Result<SessionLogin> = when (capResult) {
            is Success -> {
                val loginCap = capResult.value
                session.loginCap = loginCap
                // cap is read back from the session after the assignment, while the request below
                // uses loginCap directly.
                val cap = checkNotNull(session.loginCap)
                // Challenge-response digest of the password, repeated per the device's iteration count
                var passwd: String
                // Worked counts: with iterations = 1 the result is digest("admin"+salt+password)
                // with the challenge appended unhashed. With 2 there are two digests and the loop
                // does not run. With 3 the loop runs once (i = 2), for three digests. A value of 0
                // or below takes the else branch and gives two digests.
                if (cap.iterations == 1) {
                    passwd = HashUtils.digest("admin${cap.salt}${session.token}") + cap.challenge
                } else {
                    passwd = HashUtils.digest(
                        HashUtils.digest("admin${cap.salt}${session.token}") + cap.challenge
                    )
                    for (i in 2 until cap.iterations) {
                        passwd = HashUtils.digest(passwd)
                    }
                }
                val req = SessionLoginRequest(
                    "admin",
                    passwd,
                    loginCap.sessionId,
                    false,
                    loginCap.sessionIDVersion
                )
                try {
                    // The call is made directly instead of through runAsResult because the body is
                    // read as text. A rejected login with status 401 to 405 still carries a
                    // SessionLogin JSON in its error body, and that status must reach the caller.
                    val res = session.api.login(req).execute()
                    val text: String
                    if (res.isSuccessful) {
                        // A null success body makes the !! throw, which the catch below turns into
                        // an ExceptionError. string() consumes the body, so it can be read only
                        // once.
                        text = res.body()!!.string()
                    } else {
                        // Any status outside 401..405 throws HttpException, which becomes an
                        // ExceptionError at 271.
                        text = when (res.raw().code) {
                            in 401..405 -> HashUtils.toText(res.errorBody()!!.bytes())
                            else -> throw HttpException(res)
                        }
                    }
                    // Both success and error text are parsed into the same SessionLogin class.
                    // Malformed JSON throws and becomes an ExceptionError.
                    Success(JsonMappers.plainMapper.readValue(text, SessionLogin::class.java))
                } catch (e: Exception) {
                    ExceptionError(e)
                }
            }
            is Error -> capResult
        }
        val result: Result<Unit> = when (loginResult) {
            is Success -> {
                val login = loginResult.value
                // Only statusValue 200 counts as a successful login, even when the HTTP response
                // itself succeeded.
                if (login.statusValue == 200) {
                    // sessionId stores the IP that just logged in, and the failure path below
                    // reads it back. For example, after a successful login to one IP, a failed
                    // attempt on another IP restores the address to the first.
                    session.sessionId = info.directIp
                    Success(Unit)
                } else {
                    // The device's status code and text are passed along together with unLockTime
                    // and isActivated, so callers can read the lock time and activation state.
                    DirectConnectError(
                        login.statusValue,
                        login.statusString,
                        DirectLoginErrorInfo(login.unLockTime, login.isActivated)
                    )
                }
            }
            is Error -> loginResult
        }
        // On failure, go back to the last address that logged in
        if (result is Error) {
            val directIp = session.sessionId
            // With no earlier successful login sessionId is null, so the address stays at the one
            // that just failed.
            if (directIp != null) {
                session.updateDirectAddress(info.copy(directIp = directIp))
            }
        }
        return result
    }

    override fun changePassword(
        oldPasswordSHA256: String,
        newPasswordSHA256: String
    ): Result<Unit> =
        TODO("Not yet implemented")
    override fun searchUsers(search: UserSearch): Result<UserSearchResult> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun registerTerminal(baseinfo: LoginInfo, register: TerminalRegister): Result<Unit> =
        TODO("Not yet implemented")
    override fun addDevice(req: AddDeviceRequest): Result<Unit> =
        TODO("Not yet implemented")
    override fun configureWiFi(ssid: String, password: String, cfg: WiFiInfo): Result<Unit> =
        repository.saveTerminal(ssid, password, cfg)
    /**
     * Delegates to the session and drops its success value.
     */
    override fun setInsertParam(param: InsertParam): Result<Unit> =
        session.insertPlay(param).map {  }
    override fun searchTerminals(search: TerminalSearch): Result<TerminalSearchResult> =
        repository.searchTerminals(search)
    override fun addProgram(program: Program): Result<Unit> =
        repository.saveProgram(program)
    override fun addDoubleSideProgram(program: DoubleSideProgram): Result<Int> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun updateDoubleSideProgram(
        programId: Int,
        program: DoubleSideProgram
    ): Result<Int> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun renameTerminal(terminalId: Int, name: String): Result<Unit> =
        textSender.copyProgramFile(terminalId, name)
    override fun searchPrograms(search: ProgramSearch): Result<ProgramSearchResult> =
        repository.searchPrograms(search)
    override fun addProgramBatch(dto: ProgramBatchInfo): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun searchMaterials(search: MaterialSearch): Result<MaterialSearchResult> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    /**
     * Hands the upload to the session using the material's id and returns its Result unchanged.
     */
    override fun uploadMaterial(material: Material, filePath: String): Result<Int> =
        session.waitForUpload(material.id, filePath)

    override fun addPlaySchedule(schedule: PlaySchedule): Result<Int> =
        repository.insertSchedule(schedule)
    override fun addPlayScheduleBatch(dto: PlayScheduleBatchInfo): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun searchSchedules(search: ScheduleSearch): Result<ScheduleSearchResult> =
        repository.searchSchedules(search)
    /**
     * On success the returned number is the scheduleNo from the request, not a value sent back by
     * the device.
     */
    override fun releaseSchedule(release: ScheduleRelease): Result<Int> =
        session.publishSchedule(release).map {
            release.scheduleNo
        }
    override fun republishSchedule(republish: ScheduleRepublish): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun searchPlans(search: PlanSearch): Result<PlanSearchResult> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun cancelRelease(cancel: ReleaseCancel): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun publishSchedulePlan(plan: SchedulePlan): Result<Unit> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun getBatchProgress(search: BatchProgressCond): Result<BatchProgressStatus> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    override fun getSchedulePlanState(search: SchedulePlanStateCond): Result<SchedulePlanStateResult> =
        ExceptionError(UnsupportedOperationException("当前协议不支持"))
    /**
     * Only orientation.value is sent. On success the passed orientation is returned as given.
     */
    override fun setScreenOrientation(orientation: ScreenOrientation): Result<ScreenOrientation> {
        val dir = ScreenDirection(orientation.value)
        return  runAsResult<EmptyResponse> {
            session.api.setScreenDirection(dir)
        }.map { orientation }
    }
    /**
     * Sends the play info through session.api.deletePlayInfo and drops the response value.
     */
    override fun sendTerminalPlayInfo(info: TerminalPlayInfo): Result<Unit> = runAsResult<EmptyResponse> {
        session.api.deletePlayInfo(info)
    }.map { }

    /**
     * start = true sends ControlType.START and false sends STOP, applied to every listed terminal
     * id in one request.
     */
    override fun setTerminalsEnabled(terminals: List<Int>, start: Boolean): Result<Unit> {
        return runAsResult<EmptyResponse> {
            val control = PlayControl(
                terminals,
                if (start) PlayControl.ControlType.START else PlayControl.ControlType.STOP
            )
            session.api.controlPlay(control)
        }.map { }
    }
}
