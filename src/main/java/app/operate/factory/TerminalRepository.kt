/*
 * Entry point for terminal operations, choosing between three sources: the routed server API in
 * connection.currentApi, the direct-connect device API reached by casting directService to
 * DirectConnectService, and the local DirectConnectClient store. Suspend getters switch to
 * Dispatchers.IO and return a Result, cut down to one field where a screen needs only that. Action
 * methods create a MutableLiveData, post a loading Resource, hand the executor a Runnable holding
 * that LiveData and this repository, and return the LiveData at once. The task later posts SUCCESS
 * or FAILED. runAsResult turns each blocking Retrofit Call on the direct-connect api into a
 * Result.
 */
package app.operate.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Resource
import app.common.data.Result
import app.common.data.Results
import app.common.data.SearchPagingResult
import app.util.pagedResult
import app.directconnect.DirectConnectClient
import app.directconnect.PublishCallFactory
import app.dispatch.UserRepository
import app.error.ApiException
import app.ralrato.api.DirectConnectService
import app.ralrato.api.ServerRouter
import app.search.paging.SearchDataSourceFactory
import androidx.lifecycle.Transformations
import com.hikvision.ralrato.obj.EmptyResponse
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.IntRange
import com.hikvision.ralrato.obj.dto.directconnect.LocalPublishServerCap
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.EffectCapability
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.search.TerminalSearch
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.DeviceInfo
import com.hikvision.ralrato.obj.dto.terminal.SwitchPlan
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolutionRatio
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.VolumePlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import log.core.LogRegistry
import retrofit2.Call
import retrofit2.HttpException
import java.util.concurrent.Executor

/**
 * The direct-connect methods and tasks cast directService to DirectConnectService to reach
 * client.api. The executor runs every Runnable task this class creates, and userSession is read
 * only by searchTerminals.
 */
class TerminalRepository(
    val connection: ServerRouter,
    val directService: PublishCallFactory,
    val localStore: DirectConnectClient,
    val userSession: UserRepository,
    val executor: Executor
) {

    /**
     * This reads connection.currentApi on each call, so a queued task uses whichever API is
     * current when it runs, not when it was queued.
     */
    fun getService() = connection.currentApi


    suspend fun getTerminalList(search: TerminalSearch)
            : Result<TerminalSearchResult> {
        // Each suspend getter moves its blocking call onto Dispatchers.IO, so it may be called
        // from the main thread.
        return withContext(Dispatchers.IO) {
            getService().searchTerminals(search)
        }
    }

    suspend fun getTerminalMangerCapabilities(): Result<TerminalMangerCap> {
        return withContext(Dispatchers.IO) {
            getService().getTerminalManagerCap()
        }
    }

    /**
     * The address and port strings are forwarded as given to updateServerAddress on the current
     * server API.
     */
    suspend fun sendIsupKey(serverIP: String, serverPort: String): Result<Unit> {
        return withContext(Dispatchers.IO) {
            getService().updateServerAddress(serverIP, serverPort)
        }
    }

    //获取亮度
    suspend fun getScreenBrightness(): Result<Int> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            when (val result = runAsResult { api.getScreenConfig() }) {
                is Result.Success -> Result.Success(result.value.brightness)
                is Result.Error -> result
            }
        }
    }

    //获取能力信息
    suspend fun getScreenBrightnessCap(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            // Reports true when the capabilities response has a brightness entry and false when
            // that field is null. A failed request stays an error rather than becoming false.
            when (val result = runAsResult { api.getScreenCapabilities() }) {
                is Result.Success -> Result.Success(result.value.brightness != null)
                is Result.Error -> result
            }
        }
    }

    suspend fun getScreenDirection(): Result<String> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            // A missing direction becomes an empty string, so success never carries null.
            when (val result = runAsResult { api.getScreenDirection() }) {
                is Result.Success -> Result.Success(result.value.direction.orEmpty())
                is Result.Error -> result
            }
        }
    }

    //获取信息发布终端支持的终端侧分辨率
    suspend fun getTerminalResolution(): Result<TerminalResolutionRatio> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            runAsResult { api.getResolution(1) }
        }
    }

    suspend fun getTimeZone(): Result<String> {
        return withContext(Dispatchers.IO) {
            when (val result = (directService as DirectConnectService).client.getTimeZone()) {
                is Result.Success -> {
                    val hikTimeZone = result.value
                    // The two zero-offset forms map straight to GMT+00:00. Without this,
                    // CST:0:00:00 has no sign to swap and would come out as GMT:0:00, and
                    // CST+0:00:00 would become GMT-0:00.
                    val timeZone =
                        if (hikTimeZone != "CST:0:00:00" && hikTimeZone != "CST+0:00:00") {
                            // The device's offset sign is the opposite of the GMT notation
                            val gmtZone = hikTimeZone.substringBefore("DST").substringBeforeLast(":")
                                .replace("CST", "GMT")
                            // In the first example, CST-8:00:00 loses any DST suffix, drops its
                            // last :00 to give CST-8:00, becomes GMT-8:00, and the sign swap
                            // yields GMT+8:00. In the second, CST+5:30:00 ends as GMT-5:30.
                            val converted = if (gmtZone.contains("+"))
                                gmtZone.replace("+", "-")
                            else
                                gmtZone.replace("-", "+")
                            LogRegistry.d("fromHikTimeZone", converted)
                            converted
                        } else {
                            "GMT+00:00"
                        }
                    Result.Success(timeZone)
                }
                is Result.Error -> result
            }
        }
    }

    //获取开关机计划
    suspend fun getSwitchPlan(): Result<SwitchPlan> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            runAsResult { api.getSwitchPlan(1) }
        }
    }

    /**
     * Activation state and device info come from the local DirectConnectClient, not from either
     * server API.
     */
    suspend fun getActivateStatus(serial: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            localStore.checkActivation(serial)
        }
    }

    suspend fun getDeviceInfo(deviceAddress: String): Result<DeviceInfo> {
        return withContext(Dispatchers.IO) {
            localStore.getDeviceInfo(deviceAddress)
        }
    }

    suspend fun getVolume(): Result<Int> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            // A response without speakerCfg, or with a null volume, reports 0 instead of an error.
            when (val result = runAsResult { api.getSoundConfig() }) {
                is Result.Success -> Result.Success(result.value.speakerCfg?.volume ?: 0)
                is Result.Error -> result
            }
        }
    }

    //能力
    suspend fun getInfoPublishCap(): Result<LocalPublishServerCap> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            runAsResult { api.getPublishCapabilities() }
        }
    }

    //获取音量计划
    suspend fun getVolumePlan(): Result<VolumePlan> {
        return withContext(Dispatchers.IO) {
            val api = (directService as DirectConnectService).client.api
            runAsResult { api.getVolumePlan(1) }
        }
    }

    //获取插播能力
    suspend fun getMessageCapabilities(): Result<EffectCapability> {
        return withContext(Dispatchers.IO) {
            // A FocSignServer is asked for its insert-character capability, and its font size and
            // scroll speed ranges are copied; either range may be null. Every other server type
            // gets fixed ranges without a request: font size 30 to 400 and scroll speed 1 to 9.
            if (connection.serverType == ServerRouter.ServerType.FocSignServer) {
                when (val result = connection.currentApi.getInsertCharacterCapability()) {
                    is Result.Success -> {
                        val charactersEffect = result.value.insertCharacter?.charactersEffect
                        Result.Success(
                            EffectCapability(
                                fontSize = charactersEffect?.fontSize,
                                scrollSpeed = charactersEffect?.scrollSpeed
                            )
                        )
                    }
                    is Result.Error -> result
                }

            } else
                Result.Success(
                    EffectCapability(
                        fontSize = IntRange(30, 400),
                        scrollSpeed = IntRange(1, 9)
                    )
                )

        }
    }

    /**
     * The loading value is posted before the task is queued, as in every action method here.
     * postValue delivers only on the main thread, and a newer post replaces one not yet delivered.
     * A fast task can therefore mean observers never see loading.
     */
    fun fetchTerminals(terminals: List<Int>): LiveData<Resource<List<Terminal>>> {
        return MutableLiveData<Resource<List<Terminal>>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                TerminalSearchTask(
                    callback = data,
                    service = this,
                    list = terminals
                )
            )
        }
    }

    /**
     * Chooses the paging source from the user's permission. Only an explicit isDeviceReviewEnabled
     * == false uses SearchDataSourceFactory, which is built from the executor alone and ignores
     * search. A null permission or a null flag falls through to the TerminalDataSourceFactory
     * path.
     */
    fun searchTerminals(pageSize: Int, search: TerminalSearch): SearchPagingResult<Terminal> {
        if (userSession.permission?.isDeviceReviewEnabled == false) {
            val factory = SearchDataSourceFactory(executor)
            val sourceLiveData = factory.pageLiveData
            // This branch switchMaps pageRange through ReviewMapper and casts the paged result to
            // SearchPagingResult<Terminal> unchecked.
            return pagedResult(
                pageSize,
                factory,
                sourceLiveData,
                executor,
                Transformations.switchMap(sourceLiveData, ReviewMapper())
            ) as SearchPagingResult<Terminal>
        }
        // The factory is handed the API that is current at this call, together with search. Its
        // source LiveData is switchMapped through PermissionMapper to expose totalCounts.
        val factory = TerminalDataSourceFactory(
            service = connection.currentApi,
            executor = executor,
            search = search
        )
        val sourceLiveData = factory.sourceLiveData
        return pagedResult(
            pageSize,
            factory,
            sourceLiveData,
            executor,
            Transformations.switchMap(sourceLiveData, PermissionMapper())
        )
    }


    /**
     * The queued TerminalStateTask calls deletePlaySchedule for this single terminal id. The
     * Resource carries no data, only SUCCESS or FAILED.
     */
    fun getTerminalSummary(terminal: Int): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                TerminalStateTask(
                    callback = data,
                    service = this,
                    id = terminal
                )
            )
        }
    }


    fun playTerminals(terminals: List<Int>, play: Boolean): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                PlayTerminalsTask(
                    callback = data,
                    service = this,
                    list = terminals,
                    play = play
                )
            )
        }
    }

    //执行插播操作
    fun insertPlay(control: InsertPlayControl): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                InsertCharacterTask(
                    callback = data,
                    service = this,
                    control = control
                )
            )

        }
    }

    /**
     * The Boolean in the result is the plan's own enabled flag, which SwitchPlanTask sets on
     * success.
     */
    fun setSwitchPlan(plan: SwitchPlan): LiveData<Resource<Boolean>> {
        return MutableLiveData<Resource<Boolean>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                SwitchPlanTask(
                    callback = data,
                    service = this,
                    plan = plan
                )
            )
        }
    }

    /**
     * Writes the volume plan over the direct-connect API. Success carries Unit because
     * VolumePlanTask drops the response body.
     */
    fun setVolumePlan(plan: VolumePlan): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                VolumePlanTask(
                    callback = data,
                    service = this,
                    plan = plan
                )
            )
        }
    }


    /**
     * Maps each operate type to an action. REBOOT queues TerminalListTask with terminalNoList as
     * given, while the power, play and STOP_INSERT branches reuse their own methods. Only the
     * power and play branches turn a null list into an empty one.
     */
    fun controlTerminals(param: ControlParam): LiveData<Resource<Unit>> {
        return when (param.operateType) {
            OperateType.REBOOT -> {
                MutableLiveData<Resource<Unit>>().apply {
                    postValue(Resource.loading())
                }.also { data ->
                    executor.execute(
                        TerminalListTask(
                            callback = data,
                            service = this,
                            terminals = param.terminalNoList
                        )
                    )
                }
            }
            OperateType.POWER_OFF ->
                powerTerminals(param.terminalNoList.orEmpty(), true)

            OperateType.POWER_ON ->
                powerTerminals(param.terminalNoList.orEmpty(), false)

            OperateType.START_PLAY ->
                playTerminals(param.terminalNoList.orEmpty(), true)

            OperateType.STOP_PLAY ->
                playTerminals(param.terminalNoList.orEmpty(), false)

            // InsertType.PROGRAM keeps InsertCharacterTask off its character-config branch.
            // Stopping therefore always goes out through sendInsertPlayControl, even on a
            // FocSignServer.
            OperateType.STOP_INSERT ->
                insertPlay(InsertPlayControl(InsertType.PROGRAM, param.terminalNoList))

            else -> TODO()
        }
    }

    //播放信息
    fun playInfo(info: TerminalPlayInfo): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                PlayInfoTask(
                    callback = data,
                    service = this,
                    info = info
                )
            )
        }
    }

    //获取终端状态详情
    fun getTerminalState(terminal: Int): LiveData<Resource<TerminalState>> {
        return MutableLiveData<Resource<TerminalState>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                TerminalStateLoadTask(
                    callback = data,
                    service = this,
                    id = terminal
                )
            )
        }
    }


    /**
     * Also reached from controlTerminals for POWER_OFF and POWER_ON. The on flag is passed to
     * setTerminalsStatus unchanged.
     */
    fun powerTerminals(terminals: List<Int>, on: Boolean): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                PowerTerminalsTask(
                    callback = data,
                    service = this,
                    list = terminals,
                    on = on
                )
            )
        }
    }


    /**
     * TerminalSummaryTask picks the call by list size. Exactly one id uses deletePlaySchedule, and
     * any other count, including zero, uses stopTerminals.
     */
    fun fetchTerminalStates(terminals: List<Int>): LiveData<Resource<Unit>> {
        return MutableLiveData<Resource<Unit>>().apply {
            postValue(Resource.loading())
        }.also { data ->
            executor.execute(
                TerminalSummaryTask(
                    callback = data,
                    service = this,
                    list = terminals
                )
            )
        }
    }
}

// Executes a direct-connect call and wraps its outcome as a Result
@Suppress("UNCHECKED_CAST")
internal inline fun <reified T> runAsResult(call: () -> Call<T>): Result<T> {
    // Runs synchronously through Call.execute, so callers must already be off the main thread. The
    // suspend getters use Dispatchers.IO and the tasks run on the executor.
    return try {
        val response = call().execute()
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with no body still counts as success. It is returned as the
            // shared Results.emptyResponseSuccess through an unchecked cast.
            if (body == null) {
                LogRegistry.d("runAsResult", "res为空")
                Results.emptyResponseSuccess as Result<T>
            } else {
                LogRegistry.d("runAsResult", "res$body")
                // T is reified, so its class can be checked at run time. When T is EmptyResponse,
                // the parsed body is replaced by the shared empty success value.
                if (T::class.java == EmptyResponse::class.java) {
                    Results.emptyResponseSuccess as Result<T>
                } else {
                    Result.Success(body)
                }
            }
        } else {
            // Status codes 400 through 405 map to DirectConnectError with code 3. Any other
            // failing status, such as 500, throws HttpException, which the generic catch below
            // turns into ExceptionError.
            if (response.code() in 400..405) {
                Result.Error.DirectConnectError(3, "deviceError")
            } else {
                throw HttpException(response)
            }
        }
    } catch (e: ApiException) {
        // An ApiException raised during the call becomes a DirectConnectError that keeps its own
        // code and message.
        Result.Error.DirectConnectError(e.code, e.errorMessage)
    } catch (e: Exception) {
        LogRegistry.e("DirectConnectService.runAsResult", "", e)
        Result.Error.ExceptionError(e)
    }
}
