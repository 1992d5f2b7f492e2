package app.ralrato.api

import app.common.data.LoginErrorInfo
import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.hikvision.netsdk.HCNetSDK
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA
import hik.pm.sdk.hcnetsdk.HCNetSDKJNAInstance
import log.core.LogRegistry

// Talks to the RalraTo device through ISAPI XML requests sent over the HCNetSDK.
@Suppress("BlockingMethodInNonBlockingContext")
class RalraToApi2(
    private val xmlMapper: XmlMapper,
    private val jsonMapper: ObjectMapper,
    private val objectMapper: ObjectMapper
) : RalraToApi, ApiTag {

    /**
     * 0 until the first login2. After that it holds whatever NET_DVR_Login_V40 returned, including
     * a negative value when the login failed.
     */
    private var userId: Int = 0
    private var loginInfo: LoginInfo? = null
    private val sdk: HCNetSDK = HCNetSDK.getInstance()

    enum class HttpMethod {
        GET, POST, PUT, DELETE
    }

    // Logs in again with the last known credentials when the session id was reset.
    private fun ensureLoggedIn() = synchronized(this) {
        if (userId == -1) {
            LogRegistry.warn("RalraToApi", "into stranger case ${loginInfo != null}")
            // Does nothing when no login has succeeded yet, because loginInfo is then null. login2
            // runs inside this lock but takes no lock of its own.
            loginInfo?.let { login2(it) }
        }
    }

    override fun getProgram(id: Int): Result<Program> {
        val url = "/ISAPI/Publish/ProgramMgr/program/$id"
        val method = HttpMethod.GET
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        // Snapshot taken after ensureLoggedIn, so the request carries the session that may have
        // just been re-established.
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (Program::class.java != Unit::class.java && Program::class.java != Int::class.javaPrimitiveType) 409600 else 1,
            currentUserId
        )
        // Read the error code right after the request, before any other SDK call can replace it.
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        // 29 and 11 are error codes under which the device still returns a usable status
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            // An empty status string leaves status null, which counts as success below. A status
            // string that does not parse throws out of this method, since only the body parse is
            // wrapped in try/catch.
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (Program::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    toErrorResult(status!!)
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                toErrorResult(status)
            } else if (Program::class.java == Unit::class.java) {
                Results.UNIT_SUCCESS
            } else if (Program::class.java == ByteArray::class.java) {
                // Reads exactly dwReturnedXMLSize bytes, so binary content is not cut short at the
                // first zero byte the way getString would.
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    // The anonymous TypeReference subclass keeps the generic type available to
                    // Jackson at runtime.
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<Program>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        // Each branch above builds a result whose payload matches the declared return type, which
        // is what makes this cast hold.
        @Suppress("UNCHECKED_CAST")
        return result as Result<Program>
    }

    override fun deletePlaySchedule(id: Int): Result<Unit> {
        val url = "/ISAPI/Publish/TerminalMgr/terminals/$id"
        val method = HttpMethod.DELETE
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (Unit::class.java != Unit::class.java && Unit::class.java != Int::class.javaPrimitiveType) 102400 else 1,
            currentUserId
        )
        // Same status handling as getProgram. With Unit as the type, a success status ends in
        // Results.UNIT_SUCCESS.
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (Unit::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    toErrorResult(status!!)
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                toErrorResult(status)
            } else if (Unit::class.java == Unit::class.java) {
                Results.UNIT_SUCCESS
            } else if (Unit::class.java == ByteArray::class.java) {
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<Unit>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as Result<Unit>
    }

    override fun getSchedulePlan(id: Int): Result<SchedulePlan> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/$id"
        val method = HttpMethod.GET
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (SchedulePlan::class.java != Unit::class.java && SchedulePlan::class.java != Int::class.javaPrimitiveType) 102400 else 1,
            currentUserId
        )
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (SchedulePlan::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    toErrorResult(status!!)
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                toErrorResult(status)
            } else if (SchedulePlan::class.java == Unit::class.java) {
                Results.UNIT_SUCCESS
            } else if (SchedulePlan::class.java == ByteArray::class.java) {
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<SchedulePlan>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as Result<SchedulePlan>
    }

    fun getScreenShot(id: Int): Result<ByteArray> {
        val type = ByteArray::class.java
        val url = "/ISAPI/Publish/TerminalMgr/screenShot/$id"
        val method = HttpMethod.GET
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (type != Unit::class.java && type != Int::class.javaPrimitiveType) 2048000 else 1,
            currentUserId
        )
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (type.kotlin == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    toErrorResult(status!!)
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                toErrorResult(status)
            } else if (type == Unit::class.java) {
                Results.UNIT_SUCCESS
            } else if (type == ByteArray::class.java) {
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<ByteArray>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as Result<ByteArray>
    }

    override fun deleteSchedulePlan(id: Int): Result<Unit> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/$id"
        val method = HttpMethod.DELETE
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (Unit::class.java != Unit::class.java && Unit::class.java != Int::class.javaPrimitiveType) 102400 else 1,
            currentUserId
        )
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (Unit::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    toErrorResult(status!!)
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                toErrorResult(status)
            } else if (Unit::class.java == Unit::class.java) {
                Results.UNIT_SUCCESS
            } else if (Unit::class.java == ByteArray::class.java) {
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<Unit>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return result as Result<Unit>
    }

    override fun login2(loginInfo: LoginInfo): Result<Unit> {
        LogRegistry.info(
            "RalraToApi",
            "login() called with: loginInfo = [ ${loginInfo.ip}:${loginInfo.port}, ${loginInfo.name} ]"
        )

        val userLoginInfo = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO().apply {
            writeStringBytes(sDeviceAddress, loginInfo.ip)
            // The port is kept as a 16-bit value. 40000 becomes -25536, but the bit pattern is
            // unchanged, so the SDK still reads it as 40000.
            wPort = loginInfo.port.toShort()
            writeStringBytes(sUserName, loginInfo.name)
            writeStringBytes(sPassword, loginInfo.password)
            // Copies the Kotlin fields into native memory. Without this the SDK would read the
            // pointer before the values were written.
            write()
        }
        val deviceInfo = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40()
        // Assigned before the check, so a failed login leaves a negative session id in userId.
        // When that value is -1, the next request retries with the last credentials that worked.
        userId = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(userLoginInfo.pointer, deviceInfo.pointer)
        // Pulls the fields the SDK filled in back from native memory. The lock time and retry
        // count used below come from here.
        deviceInfo.read()

        if (userId < 0) {
            return Result.Error.SdkError(
                sdk.NET_DVR_GetLastError(),
                LoginErrorInfo(deviceInfo.dwSurplusLockTime, deviceInfo.byRetryLoginTime)
            )
        }
        // Stored only after a successful login, so bad credentials never replace the ones
        // ensureLoggedIn uses to log in again.
        this.loginInfo = loginInfo
        return Results.UNIT_SUCCESS
    }

}
