package app.ralrato.api

import android.os.SystemClock
import app.common.data.Result
import app.common.data.Results
import app.util.LogUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.jsoncompat.material.StaticMaterialType
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA
import log.core.Logger

class RalraToApi2(

        private val xmlMapper: XmlMapper,
        private val sdk: HCNetSDK): RalraToApi,ApiTag {

    //- 用户访问的句柄

    private var userId: Int = -1
    
    //region terminal

    override fun registerTerminal(loginInfo: LoginInfo, terminalRegister: TerminalRegister): Result<Unit> {
        val loginInfo_V30 = NET_DVR_DEVICEINFO_V30()

        val userlID = sdk.NET_DVR_Login_V30(
                loginInfo.ip, loginInfo.port, loginInfo.name, loginInfo.password, loginInfo_V30)

        if (userlID < 0) return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        // Runs on every exit path through the finally below, so the handle from this login is
        // always released.
        fun logout() {
            if (!sdk.NET_DVR_Logout_V30(userlID)) {
                Logger.info("RalraToApi", "registerTerminal: NET_DVR_Logout_V30 fail ${sdk.NET_DVR_GetLastError()}")
            }
        }

        try {
            val register = xmlMapper.writeValueAsString(terminalRegister)
            // Uses its own login handle rather than the shared userId, so registration needs no
            // existing session.
            val result = requestXml<Unit>(
                    "/ISAPI/Publish/TerminalMgr/terminalRegister", HttpMethod.PUT, param = register, userId = userlID)

            if (result is Result.Error)
                return result

            // Only an offline server uses up retries; "registering" keeps polling
            var retries = 14
            // The retry count never drops below 1, so the loop ends only by a return. At most 14
            // "serverOffline" replies are polled, about 1 s apart, before the error is returned.
            while (retries > 0) {
                SystemClock.sleep(1_000)
                val state = requestXml<TerminalRegister>(
                        "/ISAPI/Publish/TerminalMgr/terminalRegister", HttpMethod.GET, userId = userlID)
                val value = when (state) {
                    is Result.Error -> return state
                    is Result.Success -> state.value
                }
                if (value.isRegister) {
                    return Results.unitSuccess
                } else {
                    if (value.failedReason == "registering") {
                        continue
                    } else if (value.failedReason == "serverOffline" && retries > 1) {
                        retries--
                        continue
                    } else {
                        Logger.error("RalraToApi", "registerTerminal: fail")
                        // A null reason becomes an empty message.
                        return Result.Error.CmsError(value.failedReason ?: "")
                    }
                }
            }
            return result
        } finally {
            logout()
        }
    }



    override fun getTerminalState(terminalId: Int): Result<TerminalState> {
        return requestXml<TerminalState>("/ISAPI/Publish/TerminalMgr/terminals/state/${terminalId}")
    }

    override fun getStaticMaterialType(size: Int): Result<StaticMaterialType> {

        // Always fails on this protocol.
        return Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun updatePlaySchedule(schedule: PlaySchedule): Result<Unit> {
        val param = xmlMapper.writeValueAsString(schedule)
        return requestXml<Unit>("/ISAPI/Publish/ScheduleMgr/playSchedule/${schedule.id}", HttpMethod.PUT, param)
    }

    //endregion

    private inline fun <reified T : Any> requestXml(
            url: String,
            method: HttpMethod = HttpMethod.GET,
            param: String? = null,
            userId: Int = this.userId,
    ): Result<T> {
        Logger.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[${param}]")
        ensureLoggedIn()

        // Unit and Int replies carry no body, so a 1-byte output buffer is enough. Other types get
        // 100 * 1024 = 102400 bytes.
        val size = when {
            T::class.java == Unit::class.java || T::class.java == Int::class.java -> 1
            else -> 100 * 1024
        }
        val (responseXmlInput, success) = sendXmlRequest(method, url, param, size, userId)
        val errorCode = sdk.NET_DVR_GetLastError()
        // Error codes 29 and 11 still come with a response status to evaluate
        if (!success && errorCode != 29 && errorCode != 11) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        return responseXmlInput.run {
            val statusString = lpStatusBuffer.getString(0)
            Logger.debug("RalraToApi", "statusString: $statusString")

            // An empty status buffer means no status. For Int results, the status is still
            // dereferenced with !! and throws if it is missing.
            val status = if (statusString.isEmpty())
                null
            else
                xmlMapper.readValue(statusString, ResponseStatus::class.java)

            when {
                T::class == Int::class -> {
                    when (errorCode) {
                        29, 11 -> status!!.toErrorResult()
                        else -> Result.Success(status!!.id)
                    } as Result<T>
                }
                // This is checked before the Unit, ByteArray and parse branches, so a status code
                // other than 1 always wins over a body.
                status != null && status.statusCode != 1 -> {
                    Logger.error("RalraToApi", "request: url response status $status")
                    status.toErrorResult() as Result<T>
                }
                T::class.java == Unit::class.java -> Results.unitSuccess as Result<T>
                T::class.java == ByteArray::class.java ->
                    Result.Success(lpOutBuffer.getByteArray(0, dwReturnedXMLSize)) as Result<T>
                else -> {
                    Logger.info("RalraToApi", "requestXml: size = $dwReturnedXMLSize \n" +
                            lpOutBuffer.getString(0))
                    try {
                        // Reified T keeps the generic type for Jackson. Parse failures become
                        // ExceptionError instead of propagating.
                        Result.Success(xmlMapper.readValue(lpOutBuffer.getString(0), object : TypeReference<T>() {}))
                    } catch (e: Exception) {
                        LogUtils.logRequestError("RalraToApi", "requestXml: ", e)
                        Result.Error.ExceptionError(e)
                    }
                }
            }
        }
    }

    enum class HttpMethod { GET, POST, PUT, DELETE }
}
