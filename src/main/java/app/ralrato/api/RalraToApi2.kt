/*
 * Turns typed requests into ISAPI calls carried by an HCNetSDK session and maps each answer into a
 * Result. login2 opens the session and keeps its id in userId together with the credentials. The
 * request helpers first run ensureLoggedIn, which logs in again once userId is back at -1; ping
 * clears both. sendXmlRequest packs "METHOD url" and an optional body into native buffers for
 * NET_DVR_STDXMLConfig; callers read the status buffer as a ResponseStatus, map failures through
 * toErrorResult and decode the body with xmlMapper or jsonMapper. File uploads instead start an
 * SDK upload task and poll its state until it ends.
 */
package app.ralrato.api

import android.os.SystemClock
import app.common.data.LoginErrorInfo
import app.common.data.Result
import app.common.data.Results
import app.util.LogUtils
import com.fasterxml.jackson.core.io.JsonStringEncoder
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.readValue
import app.common.data.Result as FSResult
import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.ResponseStatus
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
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.TerminalRegister
import com.hikvision.ralrato.obj.dto.terminal.TerminalState
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.BYTE_ARRAY
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT
import hik.pm.sdk.hcnetsdk.HCNetSDKJNAInstance
import lib.binding.BindingAdapters
import log.core.LogRegistry
import log.core.Logger
import log.core.android.api.impl.util.Log

/**
 * Log tag for the Log and BindingAdapters calls; the LogRegistry calls pass the same text as a
 * literal instead of this constant.
 */
private const val TAG = "RalraToApi"

// Talks to the RalraTo device through ISAPI XML requests sent over the HCNetSDK.
@Suppress("BlockingMethodInNonBlockingContext")
class RalraToApi2(
    private val xmlMapper: XmlMapper,
    private val jsonMapper: ObjectMapper,
    private val objectMapper: ObjectMapper
) : RalraToApi, ApiTag {

    /**
     * Credentials of the last login2 call that succeeded. ensureLoggedIn reuses them when the
     * session id is -1, and ping sets them back to null so no automatic login follows.
     */
    private var loginInfo: LoginInfo? = null

    /**
     * HCNetSDK singleton, used here for NET_DVR_GetLastError and for the V30 login and logout. The
     * V40 login, the XML config calls and the file uploads go through HCNetSDKJNAInstance instead.
     */
    private val sdk: HCNetSDK = HCNetSDK.getInstance()
    /**
     * Session id passed to the SDK calls; -1 means no session. login2 overwrites it with whatever
     * NET_DVR_Login_V40 returns, including a negative value on failure, and ping resets it to -1.
     */
    private var userId = -1

    /**
     * Sends the material description as XML together with the local file through an SDK upload
     * task and returns the id the device assigns. A refused start becomes an ISAPI error when the
     * device returned a status, otherwise an SDK error. A started task has its status checked, is
     * polled every 100 ms until its state leaves 2, and is closed on each path that follows a
     * valid handle.
     */
    override fun uploadMaterial(material: Material, filePath: String): Result<Int> {
        val xml = xmlMapper.writeValueAsString(material)
        Log.d(TAG, "uploadMaterial: $xml")

        // Parameter
        val xmlUtf8: ByteArray = xml.toByteArray()
        // One byte more than the encoded text, leaving room for a terminating byte after the XML;
        // write() copies byValue into native memory before the pointer is handed to the SDK.
        val bpInContent: HCNetSDKByJNA.BYTE_ARRAY = HCNetSDKByJNA.BYTE_ARRAY(xmlUtf8.size + 1).apply {
            xmlUtf8.copyInto(byValue)
            write()
        }
        // The length excludes that extra byte, e.g. a 300-byte XML gets a 301-byte buffer but 300
        // as its length. Kotlin's toByteArray encodes in UTF-8.
        val dwlpInBufferLen: Int = xmlUtf8.size
        val lpInXmlContent = bpInContent.pointer

        // Output
        val outLength = 1024
        // A single 1024-byte output buffer. The file id and the failure text both read from its
        // start, decoded as UTF-8 in either case.
        val material = HCNetSDKByJNA.BYTE_ARRAY(outLength)
        val lpFileIdOut: Pointer = material.pointer
        val failMsg: Pointer = material.pointer
        // Capacity the SDK may write into at lpFileIdOut.
        val lpOutLen: Int = outLength

        // 18: upload type used for material files
        val taskHandle = HCNetSDKJNAInstance.getInstance().NET_DVR_UploadFile_V40(
            userId,
            18,
            lpInXmlContent, dwlpInBufferLen,
            filePath,
            lpFileIdOut,
            lpOutLen
        )
        Log.d(TAG, "uploadMaterial: $taskHandle")

        // On -1 the task never started. The output buffer is still read, because for errors 29 and
        // 11 it holds a ResponseStatus.
        if (taskHandle == -1) {
            val lastError = sdk.NET_DVR_GetLastError()
            // Pointer.getString reads native memory directly, so no material.read() is needed on
            // this failure path.
            val failStr = failMsg.getString(0, Charsets.UTF_8.displayName())
            Log.d(TAG, "uploadMaterial: $failStr")
            // A parsed status ends the call as an ISAPI error. A parse failure is swallowed and,
            // like any other error code, falls through to the SdkError at the end of the method.
            try {
                // These errors come with a ResponseStatus describing the failure
                if (lastError == 29 ||
                    lastError == 11
                ) {
                    val responseStatus: ResponseStatus = xmlMapper.readValue(failStr, ResponseStatus::class.java)
                    return responseStatus.toErrorResult()
                }
            } catch (e: Exception) {
                // ignore
            }
        } else {
            // Copies the native buffer into the structure's byValue field; the status text below
            // is still read straight from the pointer.
            material.read()
            val statusText = failMsg.getString(0, Charsets.UTF_8.displayName())
            Log.d(TAG, "uploadMaterial: $statusText")
            // Even a started task must report its outcome in the status text. An unparsable reply
            // closes the task and returns the exception as ExceptionError.
            val responseStatus: ResponseStatus = try {
                xmlMapper.readValue(statusText, ResponseStatus::class.java)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "uploadMaterial", e)
                HCNetSDKJNAInstance.getInstance().NET_DVR_UploadClose(taskHandle)
                return Result.Error.ExceptionError(e)
            }
            // errorCode 0 means the device accepted the upload. Any other value closes the task
            // and falls to the final SdkError, which carries whatever error the SDK last recorded.
            if (responseStatus.errorCode == 0) {
                // 查询任务进度
                val refInt = IntByReference()
                var uploadProgress: Int
                // Polls every 100 ms while the state is 2. For example states 2, 2, 1 take about
                // 300 ms and end in Success with the id from the status; any other final state is
                // returned as SdkDownload carrying that state.
                do {
                    SystemClock.sleep(100)
                    uploadProgress = HCNetSDKJNAInstance.getInstance()
                        .NET_DVR_GetUploadState(taskHandle, refInt)
                    // refInt receives a progress value that is only logged; the loop decides on
                    // the returned state alone.
                    Log.d(TAG, "uploadMaterial: ${refInt.value}")
                } while (uploadProgress == 2)
                // Closed once, after polling ends, whichever way the upload finished.
                HCNetSDKJNAInstance.getInstance().NET_DVR_UploadClose(taskHandle)
                return if (uploadProgress == 1) {
                    Result.Success(responseStatus.id)
                } else {
                    Result.Error.SdkDownload(uploadProgress)
                }
            }
            HCNetSDKJNAInstance.getInstance().NET_DVR_UploadClose(taskHandle)
        }
        // Reached for refused starts without a usable status and for a nonzero errorCode on a
        // started task.
        return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
    }

    /**
     * Posts one ISUPKey entry written by hand as JSON text. Both values are escaped first, so
     * quotes or backslashes in them cannot break the document.
     */
    override fun updateServerAddress(
        deviceId: String,
        key: String
    ): Result<Unit> {
        // quoteAsString escapes JSON special characters without adding surrounding quotes, e.g.
        // a"b becomes a\"b; the template supplies the quotes around it.
        val escapedDeviceId = String(JsonStringEncoder.getInstance().quoteAsString(deviceId))
        val escapedKey = String(JsonStringEncoder.getInstance().quoteAsString(key))
        val param = """
            {
              "ISUPKey":[{
                     "id":2,
                     "deviceID":"$escapedDeviceId",
                     "key":"$escapedKey"}]
           }""".trimIndent()
        // requestJson with Unit: a 1024-byte output buffer, and success unless the status reports
        // a code other than 1.
        return requestJson(
            "/ISAPI/Publish/TerminalMgr/terminals/ISUPKey?format=json",
            HttpMethod.POST,
            param
        )
    }

    /**
     * Decoded as JSON, since the URL asks for format=json and requestJson reads the body with
     * jsonMapper.
     */
    override fun getTerminalManagerCap(): Result<TerminalMangerCap> {
        return requestJson(
            "/ISAPI/Publish/TerminalMgr/capabilities?format=json",
            HttpMethod.GET
        )
    }

    /**
     * XML endpoint: requestXml infers the target type from the declared return type and decodes
     * the body with xmlMapper.
     */
    override fun getInsertCharacterCapability(): Result<InsertCharacterCapabilityConfig> {
        return requestXml(
            "/ISAPI/Publish/TerminalMgr/insertCharacterCfg/capabilities",
            HttpMethod.GET
        )
    }

    override fun getMaterialCapabilities(): Result<MaterialCapabilities> {
        return requestXml("/ISAPI/Publish/material/1/capabilities", HttpMethod.GET)
    }

    override fun getAdminAccessProtocols(): Result<AdminAccessProtocolList> {
        return requestXml("/ISAPI/Security/adminAccesses", HttpMethod.GET)
    }

    /**
     * Runs one request and maps its reply by the reified T: Int takes the id from the status, Unit
     * and ByteArray only need a passing status, and any other type is decoded from the output
     * buffer with jsonMapper. Unit gets a 1024-byte output buffer, every other type 100 KiB. SDK
     * failures other than 29 and 11 return SdkError at once; with those two codes the status
     * buffer is still read so the device's own error can be returned.
     */
    private inline fun <reified T> requestJson(url: String, method: HttpMethod, param: String? = null): Result<T> {
        Log.d(TAG, "requestJson() called with: url = [ $url ], method = [ $method ], param = [ $param ]")
        // Runs before the arguments of sendXmlRequest are evaluated, so userId is read only after
        // a dropped session has been restored.
        ensureLoggedIn()
        val response = sendXmlRequest(
            method, url, param,
            if (T::class.java == Unit::class.java) 1024 else 100 * 1024,
            userId
        )
        val configOutput: HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT = response.first
        val success: Boolean = response.second
        // Read even when the call succeeded, because the Int branch below tests it regardless of
        // success.
        val lastError = sdk.NET_DVR_GetLastError()
        if (!success) {
            Log.w(TAG, "request: $url fail $lastError")
            // These errors come with a ResponseStatus describing the failure
            if (lastError != 29 && lastError != 11) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        // The status buffer is read as a string from its start; an empty string means no status,
        // which is then treated as no objection. It is parsed with objectMapper, while the body
        // below uses jsonMapper.
        val statusString = configOutput.lpStatusBuffer.getString(0)
        val responseStatus: ResponseStatus? =
            if (statusString.isEmpty()) null else objectMapper.readValue(statusString, ResponseStatus::class.java)
        // Int answers come from the status alone: with error 29 or 11 the status becomes the
        // error, otherwise its id is the result, e.g. an id of 7 gives Success(7).
        return if (T::class == Int::class) {
            if (lastError == 29 || lastError == 11) {
                responseStatus!!.toErrorResult()
            } else {
                Result.Success(responseStatus!!.id) as Result<T>
            }
        } else if (responseStatus != null && responseStatus.statusCode != 1) {
            // ResponseStatus reports error
            Log.w(TAG, "request: url response status $responseStatus")
            // Any code other than 1 counts as failure, so the body is never decoded; a missing
            // status does not stop the call.
            responseStatus.toErrorResult()
        } else if (T::class.java == Unit::class.java) {
            // Unit carries no body, so the shared success value is cast to Result<T>.
            Results.unitSuccess as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            // ByteArray returns exactly dwReturnedXMLSize bytes from the output buffer, with no
            // decoding.
            Result.Success(configOutput.lpOutBuffer.getByteArray(0, configOutput.dwReturnedXMLSize)) as Result<T>
        } else {
            Log.v(TAG, "requestJson: size = ${configOutput.dwReturnedXMLSize} \n${configOutput.lpOutBuffer.getString(0)}")
            try {
                // Any other T is decoded from the buffer text as JSON; decoding errors become
                // ExceptionError instead of escaping to the caller.
                val result: T = jsonMapper.readValue(configOutput.lpOutBuffer.getString(0))
                Result.Success(result)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "requestJson: $e", e)
                Result.Error.ExceptionError(e)
            }
        }
    }

    /**
     * Same mapping as requestJson, but the status and the body are both read with xmlMapper. The
     * output buffer is one byte when the check on T picks Unit or Int and 100 KiB otherwise.
     */
    private inline fun <reified T> requestXml(url: String, method: HttpMethod = HttpMethod.GET, param: String? = null, userId: Int? = null): Result<T> {
        Log.d(TAG, "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        // ensureLoggedIn always works on the stored session, even when a different userId is
        // passed in.
        ensureLoggedIn()
        // An explicit userId, as registerTerminal passes for its temporary session, wins over the
        // stored one.
        val response = sendXmlRequest(
            method, url, param,
            if (T::class.java == Unit::class.java || T::class.java == Int::class.java) 1 else 100 * 1024,
            userId ?: this.userId
        )
        val configOutput: HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT = response.first
        val success: Boolean = response.second
        val lastError = sdk.NET_DVR_GetLastError()
        // These errors come with a ResponseStatus describing the failure
        if (!success && lastError != 29 && lastError != 11) {
            // Only SDK failures without a device status end here; errors 29 and 11 go on to the
            // status check.
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        // An empty status string leaves the parsed status null, which lets the remaining branches
        // go ahead.
        val statusString = configOutput.lpStatusBuffer.getString(0)
        Log.d(TAG, "statusString: $statusString")
        val responseStatus: ResponseStatus? =
            if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        // For Int, error 29 or 11 turns the status into the error result; otherwise the status id
        // is returned as the value.
        return if (T::class == Int::class) {
            if (lastError == 29 || lastError == 11) {
                responseStatus!!.toErrorResult()
            } else {
                Result.Success(responseStatus!!.id) as Result<T>
            }
        } else if (responseStatus != null && responseStatus.statusCode != 1) {
            // ResponseStatus reports error
            Log.w(TAG, "request: url response status $responseStatus")
            responseStatus.toErrorResult()
        } else if (T::class.java == Unit::class.java) {
            Results.unitSuccess as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            Result.Success(configOutput.lpOutBuffer.getByteArray(0, configOutput.dwReturnedXMLSize)) as Result<T>
        } else {
            Log.v(TAG, "requestXml: size = ${configOutput.dwReturnedXMLSize} \n${configOutput.lpOutBuffer.getString(0)}")
            try {
                // jackson-module-kotlin's readValue takes its target type from the declared type
                // of result, which is the reified T.
                val result: T = xmlMapper.readValue(configOutput.lpOutBuffer.getString(0))
                Result.Success(result)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "requestXml: $e", e)
                Result.Error.ExceptionError(e)
            }
        }
    }

    /**
     * Only the name is used: sendXmlRequest writes it before the URL, e.g. DELETE and /x give
     * "DELETE /x".
     */
    enum class HttpMethod {
        GET, POST, PUT, DELETE
    }

    // Logs in again with the last known credentials when the session id was reset.
    private fun ensureLoggedIn() = synchronized(this) {
        // Only -1 triggers the retry. With no stored credentials nothing happens and the caller
        // goes on with -1 as its session id.
        if (userId == -1) {
            LogRegistry.warn("RalraToApi", "into stranger case ${loginInfo != null}")
            // login2 runs under this lock, so two callers cannot both log in at once. Its result
            // is dropped here, leaving userId as the SDK returned it.
            loginInfo?.let { login2(it) }
        }
    }

    /**
     * requestXml written out for Program, with a 409600-byte (400 KiB) output buffer. With the
     * type fixed, only the status check and the final decode can decide the result: a status code
     * other than 1 becomes an ISAPI error, otherwise the body is read through a
     * TypeReference<Program>.
     */
    override fun getProgram(id: Int): Result<Program> {
        val url = "/ISAPI/Publish/ProgramMgr/program/$id"
        val method = HttpMethod.GET
        LogRegistry.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[null]")
        ensureLoggedIn()
        // Captured after ensureLoggedIn, so a fresh login's id is the one sent.
        val currentUserId = userId
        val (output, success) = sendXmlRequest(
            method,
            url,
            null,
            if (Program::class.java != Unit::class.java && Program::class.java != Int::class.javaPrimitiveType) 409600 else 1,
            currentUserId
        )
        val lastError = sdk.NET_DVR_GetLastError()
        // Each branch builds a Result<*>; it is cast once at the end.
        val result: Result<*>
        // 29 and 11 are error codes under which the device still returns a usable status
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            // An empty status buffer yields null, which lets the body decode go ahead.
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (Program::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    status!!.toErrorResult()
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                status.toErrorResult()
            } else if (Program::class.java == Unit::class.java) {
                Results.unitSuccess
            } else if (Program::class.java == ByteArray::class.java) {
                Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
            } else {
                LogRegistry.warn("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
                try {
                    Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<Program>() {}))
                } catch (e: Exception) {
                    LogRegistry.error("RalraToApi", "requestXml: $e")
                    Result.Error.ExceptionError(e)
                }
            }
        }
        // The unchecked cast matches the type decoded in the branch above.
        @Suppress("UNCHECKED_CAST")
        return result as Result<Program>
    }

    /**
     * requestXml written out with Unit as the type. The size test is false for Unit, so the output
     * buffer is one byte; an SDK failure without a status gives SdkError, a status code other than
     * 1 an ISAPI error.
     */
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
        // Results.unitSuccess.
        val lastError = sdk.NET_DVR_GetLastError()
        val result: Result<*>
        if (!success && lastError != 29 && lastError != 11) {
            result = Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        } else {
            val statusString = output.lpStatusBuffer.getString(0L)
            LogRegistry.debug("RalraToApi", "statusString: $statusString")
            // Same status parsing as getProgram; only the status decides the outcome here.
            val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
            result = if (Unit::class == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    status!!.toErrorResult()
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                status.toErrorResult()
            } else if (Unit::class.java == Unit::class.java) {
                Results.unitSuccess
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

    /**
     * requestXml written out for SchedulePlan with a 102400-byte buffer. A passing or missing
     * status leads to decoding the body as a SchedulePlan; a decode failure becomes
     * ExceptionError.
     */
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
                    status!!.toErrorResult()
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                status.toErrorResult()
            } else if (SchedulePlan::class.java == Unit::class.java) {
                Results.unitSuccess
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

    /**
     * requestXml written out for ByteArray with a 2048000-byte buffer, so a passing status returns
     * the raw body cut to dwReturnedXMLSize. Unlike the other written-out methods it is not an
     * override.
     */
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
            // type.kotlin maps the Java class back for the Int test, which is false for ByteArray.
            result = if (type.kotlin == Int::class) {
                if (lastError != 29 && lastError != 11) {
                    Result.Success(status!!.id)
                } else {
                    status!!.toErrorResult()
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                status.toErrorResult()
            } else if (type == Unit::class.java) {
                Results.unitSuccess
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

    /**
     * DELETE of one schedule plan, handled like deletePlaySchedule: one-byte buffer, SdkError on
     * an SDK failure without status, ISAPI error on a status code other than 1.
     */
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
                    status!!.toErrorResult()
                }
            } else if (status != null && status.statusCode != 1) {
                LogRegistry.error("RalraToApi", "request: url response status $status")
                status.toErrorResult()
            } else if (Unit::class.java == Unit::class.java) {
                Results.unitSuccess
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

    /**
     * Opens a V40 session and stores its id in userId before checking it, so a failed login leaves
     * the negative id in place. Credentials are stored only on success; a failure keeps any
     * earlier ones for ensureLoggedIn.
     */
    override fun login2(loginInfo: LoginInfo): Result<Unit> {
        LogRegistry.info(
            "RalraToApi",
            "login() called with: loginInfo = [ ${loginInfo.ip}:${loginInfo.port}, ${loginInfo.name} ]"
        )

        // The strings are copied as bytes into the structure's fixed arrays; copyInto throws if a
        // value is longer than its array. The port is narrowed to Short.
        val userLoginInfo = HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO().apply {
            loginInfo.ip.copyInto(sDeviceAddress)
            wPort = loginInfo.port.toShort()
            loginInfo.name.copyInto(sUserName)
            loginInfo.password.copyInto(sPassword)
            // write() pushes the fields into native memory before the pointer is passed to the
            // SDK.
            write()
        }
        val deviceInfo = HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40()
        userId = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(userLoginInfo.pointer, deviceInfo.pointer)
        // read() pulls back what the SDK filled in, which the error below needs for its lock
        // fields.
        deviceInfo.read()

        if (userId < 0) {
            // The error carries dwSurplusLockTime and byRetryLoginTime from the device info next
            // to the SDK error code.
            return Result.Error.SdkError(
                sdk.NET_DVR_GetLastError(),
                LoginErrorInfo(deviceInfo.dwSurplusLockTime, deviceInfo.byRetryLoginTime)
            )
        }
        this.loginInfo = loginInfo
        return Results.unitSuccess
    }

    /**
     * Builds the id list by hand, e.g. [3, 5] gives <TerminalsIdList
     * version="2.0"><id>3</id><id>5</id></TerminalsIdList>; an empty list gives the bare wrapper
     * element.
     */
    override fun stopTerminals(list: List<Int>): Result<Unit> {
        val xml = list.joinToString(
            separator = "",
            prefix = "<TerminalsIdList version=\"2.0\">",
            postfix = "</TerminalsIdList>",
            transform = { "<id>$it</id>" }
        )
        return requestXml("/ISAPI/Publish/TerminalMgr/terminals", HttpMethod.DELETE, xml,)

    }

    /**
     * Same list format, but wrapped in a namespaced ProgramIdList and sent as a DELETE to the
     * program collection.
     */
    override fun startTerminals(list: List<Int>): Result<Unit> {
        val xml = list.joinToString(
            separator = "",
            prefix = "<ProgramIdList xmlns=\"http://www.isapi.org/ver20/XMLSchema\" version=\"2.0\">",
            postfix = "</ProgramIdList>",
            transform = { "<id>$it</id>" }
        )

        return requestXml("/ISAPI/Publish/ProgramMgr/program", HttpMethod.DELETE, xml,)
    }

    /**
     * The SchedulePlanIdList goes out as a PUT to BatchOperate rather than as a DELETE.
     */
    override fun deleteSchedules(list: List<Int>): Result<Unit> {
        val xml = list.joinToString(
            separator = "",
            prefix = "<SchedulePlanIdList version=\"2.0\">",
            postfix = "</SchedulePlanIdList>",
            transform = { "<id>$it</id>" }
        )
        return requestXml("/ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate", HttpMethod.PUT, xml)
    }

    override fun deleteProgram(id: Int): Result<Unit> {
        return requestXml(url = "/ISAPI/Publish/ProgramMgr/program/$id", method = HttpMethod.DELETE)
    }

    /**
     * Maps the flag to POWER_OFF or POWER_ON and sends one control request covering all the ids.
     */
    override fun setTerminalsStatus(id: List<Int>, powerOff: Boolean): Result<Unit> {
        return sendControl(
            ControlParam(
                operateType = if (powerOff) {
                    OperateType.POWER_OFF
                } else {
                    OperateType.POWER_ON
                },
                terminalNoList = id
            )
        )
    }


    /**
     * Relies on requestXml's default GET.
     */
    override fun getPublishServerCap(): Result<PublishServerCap> {
        return requestXml(url = "/ISAPI/Publish/capabilities")
    }


    override fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        TODO("Not yet implemented")
    }

    /**
     * The search is written with jsonMapper, and requestJson decodes the reply with jsonMapper as
     * well.
     */
    @Suppress("KotlinConstantConditions")
    override fun searchUsers(search: UserSearch): Result<UserSearchResult> {
        return requestJson(
            method = HttpMethod.POST,
            url = "/ISAPI/Security/users/search?format=json",
            param = jsonMapper.writeValueAsString(search)
        )
    }

    //region terminal

    override fun registerTerminal(loginInfo: LoginInfo, terminalRegister: TerminalRegister): Result<Unit> {
        // Opens a second, short-lived V30 session with the given credentials, apart from userId,
        // and logs it out in finally. It sends the registration, then polls its state once per
        // second.
        val loginInfo_V30 = NET_DVR_DEVICEINFO_V30()

        val userlID = sdk.NET_DVR_Login_V30(
                loginInfo.ip, loginInfo.port, loginInfo.name, loginInfo.password, loginInfo_V30)

        // A failed login returns before logout is defined, as there is no session to close.
        if (userlID < 0) return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        // Local helper so the finally block can close the session; a failed logout is only logged.
        fun logout() {
            if (!sdk.NET_DVR_Logout_V30(userlID)) {
                Logger.info("RalraToApi", "registerTerminal: NET_DVR_Logout_V30 fail ${sdk.NET_DVR_GetLastError()}")
            }
        }

        try {
            val register = xmlMapper.writeValueAsString(terminalRegister)
            // userId = userlID sends both the registration and the polls on the temporary session.
            val result = requestXml<Unit>(
                    "/ISAPI/Publish/TerminalMgr/terminalRegister", HttpMethod.PUT, param = register, userId = userlID)

            if (result is Result.Error)
                return result

            // Only an offline server uses up retries; "registering" keeps polling
            var retries = 14
            // With 14 retries, 13 serverOffline answers are absorbed; the 14th, seen when retries
            // is 1, falls to CmsError. "registering" answers do not use up retries.
            while (retries > 0) {
                // One-second pause before each state query, including the first.
                SystemClock.sleep(1_000)
                val state = requestXml<TerminalRegister>(
                        "/ISAPI/Publish/TerminalMgr/terminalRegister", HttpMethod.GET, userId = userlID)
                // An error while polling ends the registration with that error.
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
                        // Any other reason, or a null one sent as an empty string, ends as
                        // CmsError.
                        return Result.Error.CmsError(value.failedReason ?: "")
                    }
                }
            }
            return result
        } finally {
            // Runs on every return above, including the early error returns.
            logout()
        }
    }



    /**
     * Default GET; the state is decoded from XML.
     */
    override fun getTerminalState(terminalId: Int): Result<TerminalState> {
        return requestXml<TerminalState>("/ISAPI/Publish/TerminalMgr/terminals/state/${terminalId}")
    }

    override fun getStaticMaterialType(size: Int): Result<StaticMaterialType> {

        // Returns an error result rather than throwing, unlike addDevice.
        return Result.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    /**
     * The schedule's own id picks the URL and the whole object is the PUT body.
     */
    override fun updatePlaySchedule(schedule: PlaySchedule): Result<Unit> {
        val param = xmlMapper.writeValueAsString(schedule)
        return requestXml<Unit>("/ISAPI/Publish/ScheduleMgr/playSchedule/${schedule.id}", HttpMethod.PUT, param)
    }

    //endregion

    /**
     * 删除播放计划
     */
    override fun unbindTerminals(ids: List<Int>): Result<Unit> {
        // Same id-list format as the other batch calls, wrapped in PlayScheduleIdList and sent as
        // a DELETE.
        val xml = ids.joinToString(
            separator = "",
            prefix = """<PlayScheduleIdList  version="2.0">""",
            postfix = "</PlayScheduleIdList >",
            transform = { "<id>$it</id>" }
        )
        return requestXml<Unit>(
            "/ISAPI/Publish/ScheduleMgr/playSchedule",
            HttpMethod.DELETE,
            xml
        )
    }

    /**
     * Shared by the power, play, reboot and stop-insert calls: serializes the ControlParam as XML
     * and PUTs it to terminals/control. It is public, so any OperateType can be sent through it.
     */
    fun sendControl(param: ControlParam): Result<Unit> {
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            "/ISAPI/Publish/TerminalMgr/terminals/control",
            HttpMethod.PUT,
            xml
        )
    }

    /**
     * 添加设备
     */
    override fun addDevice(request: AddDeviceRequest): Result<Unit> {
        // Throws instead of returning an error result, so callers must catch it.
        throw UnsupportedOperationException("当前协议不支持此接口")
    }

    /**
     * 配置WiFi
     */
    override fun configureWiFi(deviceId: String, deviceKey: String, wiFiInfo: WiFiInfo): Result<Unit> {
        TODO("Not yet implemented")
    }

    /**
     * 开始/停止播放
     */
    override fun setTerminalsEnabled(ids: List<Int>, isEnabled: Boolean): Result<Unit> {
        // START_PLAY or STOP_PLAY chosen by the flag; the positional ControlParam arguments are
        // the operation, then the ids.
        return sendControl(
            ControlParam(
                if (isEnabled) OperateType.START_PLAY else OperateType.STOP_PLAY,
                ids
            )
        )
    }

    /**
     * 重启终端
     */
    override fun deleteTerminals(ids: List<Int>): Result<Unit> {
        return sendControl(
            ControlParam(
                OperateType.REBOOT,
                ids
            )
        )
    }

    /**
     * 设置插播参数
     */
    override fun setInsertParam(param: InsertParam): Result<Unit> {
        // Same control URL as sendControl, but the body is the serialized InsertParam.
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            "/ISAPI/Publish/TerminalMgr/terminals/control",
            HttpMethod.PUT,
            xml
        )
    }

    /**
     * 修改插字信息
     */
    override fun setInsertCharacterConfig(param: InsertCharacterConfig): Result<Unit> {
        // PUT to insertCharacterCfg; the matching capabilities come from
        // getInsertCharacterCapability.
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            "/ISAPI/Publish/TerminalMgr/insertCharacterCfg",
            HttpMethod.PUT,
            xml
        )
    }

    /**
     * 停止插播
     */
    override fun sendInsertPlayControl(control: InsertPlayControl): Result<Unit> {
        // CHARACTER is rejected by throwing, not by an error result; every other type becomes
        // STOP_INSERT for the terminals listed in the control.
        if (control.insertType == InsertType.CHARACTER) {
            throw IllegalArgumentException("InsertType.CHARACTER 只适用HCP接口")
        }
        val param = ControlParam(
            OperateType.STOP_INSERT,
            control.terminalNoList
        )
        return sendControl(param)
    }

    /**
     * 删除终端播放信息
     */
    override fun sendTerminalPlayInfo(info: TerminalPlayInfo): Result<Unit> {
        // JSON body and JSON reply through requestJson with Unit, so the output buffer is 1024
        // bytes.
        val param = jsonMapper.writeValueAsString(info)
        val path = "/ISAPI/Publish/TerminalMgr/playInfo/Del?format=json"
        return requestJson<Unit>(path, HttpMethod.PUT, param)
    }

    /**
     * PUT of the whole program to its own id, handled like requestXml with Unit: an SDK failure
     * without a status is SdkError, a status code other than 1 is an ISAPI error, and anything
     * else, including an empty status, is success.
     */
    override fun addProgram(program: Program): FSResult<Unit> {
        val url = "/ISAPI/Publish/ProgramMgr/program/${program.id}"
        val param = xmlMapper.writeValueAsString(program)
        val method = HttpMethod.PUT
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // No response body is expected, so a one-byte output buffer is enough.
        val (output, success) = sendXmlRequest(method, url, param, 1, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        // Status code 1 is success; every other code is mapped through toErrorResult.
        if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.e("RalraToApi", "request: url response status $status")
            return status.toErrorResult()
        }
        return Results.unitSuccess
    }

    override fun addDoubleSideProgram(program: DoubleSideProgram): FSResult<Int> {
        // Always an error result; nothing is sent to the device.
        return FSResult.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun updateDoubleSideProgram(id: Int, program: DoubleSideProgram): FSResult<Int> {
        return FSResult.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun renameTerminal(terminalId: Int, name: String): FSResult<Unit> = uploadProgramSnapshot(terminalId, name)

    /**
     * Uploads a local file as the program's snapshot through an SDK upload task of type 53, with
     * the program id as the task's input. The id goes into a 4-byte native block, so the input
     * length is 4; no output buffer is passed.
     */
    fun uploadProgramSnapshot(programId: Int, filePath: String): FSResult<Unit> {
        // setInt writes the id in the platform's native byte order.
        val memory = Memory(4L).apply {
            setInt(0L, programId)
        }
        val handle = HCNetSDKJNAInstance.getInstance().NET_DVR_UploadFile_V40(
                userId,
                53,
                memory,
                4,
                filePath,
                null,
                0)
        // -1 means the task did not start; nothing needs closing then.
        if (handle == -1) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }

        var progress: Int
        val progressRef = IntByReference()
        // Upload state 2 means still running, 1 means finished successfully.
        do {
            SystemClock.sleep(100L)
            progress = HCNetSDKJNAInstance.getInstance().NET_DVR_GetUploadState(handle, progressRef)
            // The handle is closed inside the loop on the first state that is not 2, so it is
            // closed exactly once before the result is chosen.
            if (progress != 2) {
                HCNetSDKJNAInstance.getInstance().NET_DVR_UploadClose(handle)
            }
        } while (progress == 2)

        return if (progress == 1) {
            Results.unitSuccess
        } else {
            LogRegistry.Logger.d("RalraToApi", "uploadProgramSnapshot: $progress")
            // Any final state other than 1 is returned as SdkDownload carrying that state.
            FSResult.Error.SdkDownload(progress)
        }
    }

    /**
     * Written-out POST with a 102400-byte buffer: status check as in addProgram, then the body
     * decoded into ProgramSearchResult; a decode failure becomes ExceptionError.
     */
    override fun searchPrograms(search: ProgramSearch): FSResult<ProgramSearchResult> {
        val param = xmlMapper.writeValueAsString(search)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/ProgramMgr/programMoreSearch"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val (output, success) = sendXmlRequest(method, url, param, 102400, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.e("RalraToApi", "request: url response status $status")
            return status.toErrorResult()
        }
        // Logs the whole reply text at info level.
        LogRegistry.Logger.i("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
        return try {
            FSResult.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<ProgramSearchResult>() {}))
        } catch (e: Exception) {
            LogRegistry.Logger.e("RalraToApi", "requestXml: ", e)
            FSResult.Error.ExceptionError(e)
        }
    }

    /**
     * PUT of the batch info, with the same one-byte buffer and status-only handling as addProgram.
     */
    override fun addProgramBatch(info: ProgramBatchInfo): FSResult<Unit> {
        val param = xmlMapper.writeValueAsString(info)
        val method = HttpMethod.PUT
        val url = "/ISAPI/Publish/ProgramMgr/programBatchInfo"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // No response body is expected, so a one-byte output buffer is enough.
        val (output, success) = sendXmlRequest(method, url, param, 1, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.e("RalraToApi", "request: url response status $status")
            return status.toErrorResult()
        }
        return Results.unitSuccess
    }

    /**
     * Same flow as searchPrograms against the material search URL, decoding a
     * MaterialSearchResult.
     */
    override fun searchMaterials(search: MaterialSearch): FSResult<MaterialSearchResult> {
        val param = xmlMapper.writeValueAsString(search)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/MaterialMgr/materialMoreSearch"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val (output, success) = sendXmlRequest(method, url, param, 102400, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.e("RalraToApi", "request: url response status $status")
            return status.toErrorResult()
        }
        LogRegistry.Logger.i("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
        return try {
            FSResult.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<MaterialSearchResult>() {}))
        } catch (e: Exception) {
            LogRegistry.Logger.e("RalraToApi", "requestXml: ", e)
            FSResult.Error.ExceptionError(e)
        }
    }

    /**
     * Creates a material record without its file and returns its id. The result depends only on
     * the error code: without 29 or 11 the status id is returned, e.g. id 12 gives Success(12);
     * with either, the status becomes an ISAPI error.
     */
    override fun addMaterial(material: Material): FSResult<Int> {
        val param = xmlMapper.writeValueAsString(material)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/MaterialMgr/material"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val (output, success) = sendXmlRequest(method, url, param, 102400, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        // The new material's id is carried by the response status.
        return if (lastError != 29 && lastError != 11) {
            FSResult.Success(status!!.id)
        } else {
            status!!.toErrorResult()
        }
    }

    /**
     * Plan search as an XML POST; the reply is decoded into PlanSearchResult.
     */
    override fun searchPlans(search: PlanSearch): Result<PlanSearchResult> {
        return requestXml(
            "/ISAPI/Publish/ScheduleMgr/schedulePlanSearch",
            HttpMethod.POST,
            xmlMapper.writeValueAsString(search)
        )
    }

    override fun cancelRelease(cancel: ReleaseCancel): Result<Unit> {
        return requestXml(
            "/ISAPI/Publish/ScheduleMgr/release/cancel",
            HttpMethod.PUT,
            xmlMapper.writeValueAsString(cancel)
        )
    }

    /**
     * planId picks the URL; the PUT stores the whole plan there.
     */
    override fun publishSchedulePlan(plan: SchedulePlan): Result<Unit> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/${plan.planId}"
        val param = xmlMapper.writeValueAsString(plan)
        return requestXml(url, HttpMethod.PUT, param)
    }

    /**
     * JSON on both sides; Unit gives a 1024-byte output buffer.
     */
    override fun republishSchedule(republish: ScheduleRepublish): Result<Unit> {
        val url = "/ISAPI/Publish/ScheduleMgr/rePublish?format=json"
        val param = jsonMapper.writeValueAsString(republish)

        return requestJson(url, HttpMethod.PUT, param)
    }

    /**
     * A query sent as a POST with the condition as JSON body; the reply decodes into
     * BatchProgressStatus from a buffer of up to 100 KiB.
     */
    override fun getBatchProgress(cond: BatchProgressCond): Result<BatchProgressStatus> {
        val url = "/ISAPI/Publish/TerminalMgr/terminals/batchProgress?format=json"
        val param = jsonMapper.writeValueAsString(cond)

        return requestJson(url, HttpMethod.POST, param)
    }

    /**
     * cond.planId goes into the URL and cond is also sent whole as the body.
     */
    override fun getSchedulePlanState(cond: SchedulePlanStateCond): Result<SchedulePlanStateResult> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/${cond.planId}/search?format=json"
        val param = jsonMapper.writeValueAsString(cond)
        return requestJson(url, HttpMethod.POST, param)
    }

    /**
     * Int result: the new schedule's id comes from the status, or on error 29 or 11 the status
     * becomes the error.
     */
    override fun addPlaySchedule(playSchedule: PlaySchedule): Result<Int> {
        val headerData=xmlMapper.writeValueAsString(playSchedule)
        val requestXml = requestXml<Int>("/ISAPI/Publish/ScheduleMgr/playSchedule", HttpMethod.POST,headerData)
        return requestXml
    }

    /**
     * XML search; the reply is decoded into ScheduleSearchResult.
     */
    override fun searchSchedules(searchSchedule: ScheduleSearch): Result<ScheduleSearchResult> {
        val headerData=xmlMapper.writeValueAsString(searchSchedule)
        val requestXml = requestXml<ScheduleSearchResult>(
            "/ISAPI/Publish/ScheduleMgr/scheduleMoreSearch",
            HttpMethod.POST,
            headerData)
        return requestXml
    }

    override fun addPlayScheduleBatch(info: PlayScheduleBatchInfo): Result<Unit> {
        val xmlBatch=xmlMapper.writeValueAsString(info)
        return requestXml<Unit>("/ISAPI/Publish/ScheduleMgr/playScheduleBatchInfo",HttpMethod.PUT,xmlBatch)
    }

    /**
     * Returns an Int taken from the status, like addPlaySchedule.
     */
    override fun releaseSchedule(releaseInfo: ScheduleRelease): Result<Int> {
        val headParam= xmlMapper.writeValueAsString(releaseInfo)
        return requestXml<Int>("/ISAPI/Publish/ScheduleMgr/release",HttpMethod.PUT,headParam)
    }

    override fun searchTerminals(terminalQuery: TerminalSearch): Result<TerminalSearchResult> {
        return requestXml(
            "/ISAPI/Publish/TerminalMgr/terminalMoreSearch",
            HttpMethod.POST,
            xmlMapper.writeValueAsString(terminalQuery)
        )
    }

    /**
     * GET with an XML decode into Material.
     */
    override fun getMaterial(id: Int): Result<Material> {
        return requestXml("/ISAPI/Publish/MaterialMgr/material/$id")
    }

    override fun getPlaySchedule(id: Int): Result<PlaySchedule> {
        return requestXml("/ISAPI/Publish/ScheduleMgr/playSchedule/$id")
    }

    /**
     * Deletes the play schedule with this id.
     */
    override fun deleteMaterial(id: Int): Result<Unit> {
        return requestXml("/ISAPI/Publish/ScheduleMgr/playSchedule/$id", HttpMethod.DELETE)
    }

    /**
     * Creates the program; the new id comes back in the response status.
     */
    override fun saveProgram(program: Program): Result<Int> {
        return requestXml("/ISAPI/Publish/ProgramMgr/program", HttpMethod.POST, xmlMapper.writeValueAsString(program))
    }

    /**
     * Creates the release plan; the new id comes back in the response status.
     */
    override fun saveSchedulePlan(plan: SchedulePlan): Result<Int> {
        return requestXml("/ISAPI/Publish/ScheduleMgr/schedulePlan", HttpMethod.POST, xmlMapper.writeValueAsString(plan))
    }

    /**
     * Logs out of the SDK session and forgets the credentials, so no later request logs in again.
     */
    override fun ping(): Result<Unit> {
        // Takes the same lock as ensureLoggedIn, so a re-login cannot run between clearing the
        // fields and logging out.
        synchronized(this) {
            val id = userId
            loginInfo = null
            userId = -1
            // The fields are cleared first, so even a failed logout leaves no session or
            // credentials behind; with no session (id below 0) nothing is sent.
            if (id >= 0 && !sdk.NET_DVR_Logout_V30(id)) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        return Results.unitSuccess
    }

    /**
     * The program's snapshot picture (the one uploadProgramSnapshot stored), at most 2 MB.
     */
    fun getProgramSnapshot(id: Int): Result<ByteArray> {
        return requestBytes("/ISAPI/Publish/ProgramMgr/program/$id/snapshot", 2048000)
    }

    /**
     * The file of a material (its picture), at most 8 MiB.
     */
    fun getMaterialFile(id: Int): Result<ByteArray> {
        return requestBytes("/ISAPI/Publish/MaterialMgr/material/$id/file", 8 * 1024 * 1024)
    }

    /**
     * GETs url into a buffer of outSize bytes and returns the body as sent.
     */
    private fun requestBytes(url: String, outSize: Int): Result<ByteArray> {
        // Unlike requestXml, any SDK failure ends here and the status buffer is never read, so a
        // device error arrives as an SdkError.
        ensureLoggedIn()
        val (output, success) = sendXmlRequest(HttpMethod.GET, url, null, outSize, userId)
        if (!success) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        // Bytes are copied up to dwReturnedXMLSize, the length the SDK reports for the reply.
        return Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize))
    }

    /**
     * Fills an input and an output structure for NET_DVR_STDXMLConfig and returns the read-back
     * output with the call's result. Each text is copied into a native array one byte longer than
     * its bytes, with the length field excluding that byte. The status buffer is always 50 KiB;
     * the output buffer has outBufferSize bytes, or none when it is 0.
     */
    private fun sendXmlRequest(method: HttpMethod, url: String, body: String?, outBufferSize: Int,userId:Int): Pair<NET_DVR_XML_CONFIG_OUTPUT, Boolean> {

        val input = NET_DVR_XML_CONFIG_INPUT()
        // dwSize tells the SDK the structure's size, taken from JNA's layout.
        input.dwSize = input.size().toInt()

        // e.g. GET and /ISAPI/Security/adminAccesses give "GET /ISAPI/Security/adminAccesses".
        val requestUrlBuffer = "${method.name} $url".toByteArray()
        input.lpRequestUrl = BYTE_ARRAY(requestUrlBuffer.size + 1).apply {
            requestUrlBuffer.copyInto(byValue)
            write()
        }.pointer
        input.dwRequestUrlLen = requestUrlBuffer.size.toInt()

        // Without a body, lpInBuffer and dwInBufferSize keep their defaults.
        if (body != null) {
            val inBuffer = body.toByteArray()
            input.lpInBuffer = BYTE_ARRAY(inBuffer.size + 1).apply {
                inBuffer.copyInto(byValue)
                write()
            }.pointer
            input.dwInBufferSize = inBuffer.size.toInt()
        }

        // 15000 ms receive timeout for each request.
        input.dwRecvTimeOut = 15000
        // Must follow all field assignments so the SDK sees them in native memory.
        input.write()

        val output = NET_DVR_XML_CONFIG_OUTPUT()
        // No out buffer is set for a size of 0; every caller in this class asks for at least one
        // byte.
        if (outBufferSize != 0) {
            output.lpOutBuffer = BYTE_ARRAY(outBufferSize).apply {
                output.dwSize = output.size().toInt()
                write()
            }.pointer
            output.dwOutBufferSize = outBufferSize
        }
        // 50 KiB for the status text, allocated every time because each reply path reads it.
        output.lpStatusBuffer = BYTE_ARRAY(50 * 1024).apply {
            output.dwStatusSize = 50 * 1024
            write()
        }.pointer
        output.write()
        val success = HCNetSDKJNAInstance.getInstance().NET_DVR_STDXMLConfig(userId, input, output)
        // read() fills dwReturnedXMLSize and the other fields the callers inspect.
        output.read()
        return output to success
    }

    /**
     * Copies the whole source to the start of the destination; System.arraycopy throws if the
     * destination is shorter, and bytes past the source keep their value.
     */
    private fun ByteArray.copyInto(dstByteArray: ByteArray) {
        System.arraycopy(this, 0, dstByteArray, 0, this.size)
    }

    /**
     * UTF-8 bytes of the string, copied the same way.
     */
    private fun String.copyInto(dstByteArray: ByteArray) {
        this.toByteArray().copyInto(dstByteArray)
    }

    /**
     * Prefers the first entry of attachInfo.statusList when it has one, e.g. a top status code 4
     * with a list entry of 6 gives IsapiError(6, that entry's subStatusCode); a missing or empty
     * list falls back to the status's own codes.
     */
    private fun ResponseStatus.toErrorResult(): Result.Error.IsapiError {
        return this.attachInfo?.statusList?.takeIf { it.isNotEmpty() }?.let {
            Result.Error.IsapiError(it[0].statusCode, it[0].subStatusCode)
        } ?: Result.Error.IsapiError(statusCode, subStatusCode)
    }
}
