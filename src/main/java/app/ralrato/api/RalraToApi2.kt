package app.ralrato.api

import android.os.SystemClock
import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.core.io.JsonStringEncoder
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities
import com.hikvision.ralrato.obj.dto.terminal.TerminalMangerCap
import com.hikvision.ralrato.obj.vo.LoginInfo
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.Pointer
import com.sun.jna.ptr.IntByReference
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA
import hik.pm.sdk.hcnetsdk.HCNetSDKJNAInstance
import lib.binding.BindingAdapters
import log.core.android.api.impl.util.Log

private const val TAG = "RalraToApi"

class RalraToApi2(
    private val xmlMapper: XmlMapper,
    private val jsonMapper: ObjectMapper,
    private val objectMapper: ObjectMapper
) : RalraToApi, ApiTag {

    private var loginInfo: LoginInfo? = null

    private val sdk: HCNetSDK = HCNetSDK.getInstance()
    private var userId = -1

    override fun uploadMaterial(material: Material, filePath: String): Result<Int> {
        val xml = xmlMapper.writeValueAsString(material)
        Log.d(TAG, "uploadMaterial: $xml")

        // Parameter
        val xmlUtf8: ByteArray = xml.toByteArray()
        // One byte longer than the XML and left zero, so the native side sees a terminated string;
        // the length passed below still excludes that byte.
        val bpInContent: HCNetSDKByJNA.BYTE_ARRAY = HCNetSDKByJNA.BYTE_ARRAY(xmlUtf8.size + 1).apply {
            copyBytes(byValue, xmlUtf8)
            write()
        }
        val dwlpInBufferLen: Int = xmlUtf8.size
        val lpInXmlContent = bpInContent.pointer

        // Output
        val outLength = 1024
        // A single 1024-byte output buffer. The file id and the failure text both read from its
        // start, decoded as UTF-16 in either case.
        val material = HCNetSDKByJNA.BYTE_ARRAY(outLength)
        val lpFileIdOut: Pointer = material.pointer
        val failMsg: Pointer = material.pointer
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

        // -1 means the upload task was not created. Only errors 29 and 11 carry a parsable
        // ResponseStatus. Any other error, or a parse failure, falls through to the SDK error at
        // the end.
        if (taskHandle == -1) {
            val lastError = sdk.NET_DVR_GetLastError()
            val failStr = failMsg.getString(0, Charsets.UTF_16.displayName())
            Log.d(TAG, "uploadMaterial: $failStr")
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
            // Syncs the native buffer into the structure before its text is read.
            material.read()
            val statusText = failMsg.getString(0, Charsets.UTF_16.displayName())
            Log.d(TAG, "uploadMaterial: $statusText")
            val responseStatus: ResponseStatus = try {
                xmlMapper.readValue(statusText, ResponseStatus::class.java)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "uploadMaterial", e)
                return Result.Error.SystemError(e)
            }
            // A zero errorCode means the task started. Its state is then polled every 100 ms while
            // it stays 2. State 1 yields the returned id, and any other state is returned as the
            // upload error code.
            if (responseStatus.errorCode == 0) {
                // 查询任务进度
                val refInt = IntByReference()
                var uploadProgress: Int
                do {
                    SystemClock.sleep(100)
                    uploadProgress = HCNetSDKJNAInstance.getInstance()
                        .NET_DVR_GetUploadState(taskHandle, refInt)
                    Log.d(TAG, "uploadMaterial: ${refInt.value}")
                } while (uploadProgress == 2)
                return if (uploadProgress == 1) {
                    Result.Success(responseStatus.id)
                } else {
                    Result.Error.UploadError(uploadProgress)
                }
            }
        }
        // Reached on creation failure without a readable status, or when the status errorCode is
        // nonzero.
        return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
    }

    override fun updateServerAddress(
        deviceId: String,
        key: String
    ): Result<Unit> {
        // Quoting keeps quotes or backslashes in the inputs from breaking the JSON body built
        // below.
        val escapedDeviceId = String(JsonStringEncoder.getInstance().quoteAsString(deviceId))
        val escapedKey = String(JsonStringEncoder.getInstance().quoteAsString(key))
        val param = """
            {
              "ISUPKey":[{
                     "id":2,
                     "deviceID":"$escapedDeviceId",
                     "key":"$escapedKey"}]
           }""".trimIndent()
        return requestJson(
            "/ISAPI/Publish/TerminalMgr/terminals/ISUPKey?format=json",
            HttpMethod.POST,
            param
        )
    }

    override fun getTerminalManagerCap(): Result<TerminalMangerCap> {
        return requestJson(
            "/ISAPI/Publish/TerminalMgr/capabilities?format=json",
            HttpMethod.GET
        )
    }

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
     * The output buffer is 1024 bytes when no body is expected, otherwise 100 KiB (102400 bytes).
     * The status is parsed as JSON with objectMapper, and the body with jsonMapper.
     */
    private inline fun <reified T> requestJson(url: String, method: HttpMethod, param: String? = null): Result<T> {
        Log.d(TAG, "requestJson() called with: url = [ $url ], method = [ $method ], param = [ $param ]")
        // Must run before userId is passed to the request.
        ensureLoggedIn()
        val response = sendXmlRequest(
            method, url, param,
            if (T::class.java == Unit::class.java) 1024 else 100 * 1024,
            userId
        )
        val configOutput: HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT = response.first
        val success: Boolean = response.second
        // Read straight after the call so later SDK calls cannot replace the error.
        val lastError = sdk.NET_DVR_GetLastError()
        if (!success) {
            Log.w(TAG, "request: $url fail $lastError")
            // These errors come with a ResponseStatus describing the failure
            if (lastError != 29 && lastError != 11) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        val statusString = configOutput.lpStatusBuffer.getString(0)
        val responseStatus: ResponseStatus? =
            if (statusString.isEmpty()) null else objectMapper.readValue(statusString, ResponseStatus::class.java)
        // An Int result is the id from the ResponseStatus, or its error when the call failed with
        // 29 or 11.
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
            // Copies exactly dwReturnedXMLSize bytes instead of reading up to a terminator.
            Result.Success(configOutput.lpOutBuffer.getByteArray(0, configOutput.dwReturnedXMLSize)) as Result<T>
        } else {
            Log.v(TAG, "requestJson: size = ${configOutput.dwReturnedXMLSize} \n${configOutput.lpOutBuffer.getString(0)}")
            try {
                val result: T = jsonMapper.readValue(configOutput.lpOutBuffer.getString(0))
                Result.Success(result)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "requestJson: $e", e)
                Result.Error.SystemError(e)
            }
        }
    }

    private inline fun <reified T> requestXml(url: String, method: HttpMethod, param: String? = null): Result<T> {
        Log.d(TAG, "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val response = sendXmlRequest(
            method, url, param,
            if (T::class.java == Unit::class.java || T::class.java == Int::class.java) 1 else 100 * 1024,
            userId
        )
        val configOutput: HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT = response.first
        val success: Boolean = response.second
        val lastError = sdk.NET_DVR_GetLastError()
        // These errors come with a ResponseStatus describing the failure
        if (!success && lastError != 29 && lastError != 11) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = configOutput.lpStatusBuffer.getString(0)
        Log.d(TAG, "statusString: $statusString")
        val responseStatus: ResponseStatus? =
            if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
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
                val result: T = xmlMapper.readValue(configOutput.lpOutBuffer.getString(0))
                Result.Success(result)
            } catch (e: Exception) {
                BindingAdapters.logWarning(TAG, "requestXml: $e", e)
                Result.Error.SystemError(e)
            }
        }
    }

    enum class HttpMethod {
        GET, POST, PUT, DELETE
    }
}
