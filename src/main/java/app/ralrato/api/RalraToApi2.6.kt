package app.ralrato.api

import android.os.SystemClock
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.material.Material
import com.hikvision.ralrato.obj.dto.program.DoubleSideProgram
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramBatchInfo
import com.hikvision.ralrato.obj.dto.search.MaterialSearch
import com.hikvision.ralrato.obj.dto.search.MaterialSearchResult
import com.hikvision.ralrato.obj.dto.search.ProgramSearch
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult
import com.hikvision.infopub.repository.FSResult
import app.common.data.Results
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.Memory
import com.sun.jna.ptr.IntByReference
import hik.pm.sdk.hcnetsdk.HCNetSDKJNAInstance
import log.core.LogRegistry

/**
 * Implements RalraToApi over HCNetSDK XML requests. Each call serializes a DTO with xmlMapper,
 * sends it under userId, and maps SDK errors and the ResponseStatus XML into an FSResult.
 */
class RalraToApi2 constructor(
        val xmlMapper: XmlMapper,
        val sdk: HCNetSDK) : RalraToApi, ApiTag {

    /**
     * Login handle passed with every request and upload. It stays 0 until assigned.
     */
    var userId: Int = 0
    enum class HttpMethod { GET, POST, PUT, DELETE }

    override fun addProgram(program: Program): FSResult<Unit> {
        val url = "/ISAPI/Publish/ProgramMgr/program/${program.id}"
        val param = xmlMapper.writeValueAsString(program)
        val method = HttpMethod.PUT
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // No response body is expected, so a one-byte output buffer is enough.
        val (output, success) = sendXmlConfig(method, url, param, 1, loginId)
        val lastError = sdk.NET_DVR_GetLastError()
        // Errors 29 and 11 still come with a response status to inspect.
        if (!success && lastError != 29 && lastError != 11) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        // The status is read even when the call failed with 29 or 11, because that is where the
        // device reports the reason.
        val statusString = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.d("RalraToApi", "statusString: $statusString")
        // An empty status buffer gives a null status, which the next check lets through as
        // success.
        val status = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
        // Status code 1 is success; every other code is mapped through errorResult.
        if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.e("RalraToApi", "request: url response status $status")
            return errorResult(status)
        }
        return Results.unitSuccess
    }

    override fun addDoubleSideProgram(program: DoubleSideProgram): FSResult<Int> {
        // Double-sided programs are always rejected here without contacting the device.
        return FSResult.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    /**
     * Always rejected, the same as addDoubleSideProgram.
     */
    override fun updateDoubleSideProgram(id: Int, program: DoubleSideProgram): FSResult<Int> {
        return FSResult.Error.ExceptionError(UnsupportedOperationException("当前协议不支持"))
    }

    override fun uploadProgramSnapshot(programId: Int, filePath: String): FSResult<Unit> {
        // Four-byte buffer holding programId as an Int; its length 4 is passed alongside it to the
        // upload call.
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
        // A handle of -1 means the upload never started, so there is nothing to poll or close.
        if (handle == -1) {
            return FSResult.Error.SdkError(sdk.NET_DVR_GetLastError())
        }

        var progress: Int
        val progressRef = IntByReference()
        // Upload state 2 means still running, 1 means finished successfully.
        do {
            // Polls every 100 ms, so a 3-second upload takes about 30 state checks.
            SystemClock.sleep(100L)
            progress = HCNetSDKJNAInstance.getInstance().NET_DVR_GetUploadState(handle, progressRef)
            // The handle is closed as soon as the state leaves 2, on both success and failure, so
            // it is released exactly once before the loop ends.
            if (progress != 2) {
                HCNetSDKJNAInstance.getInstance().NET_DVR_UploadClose(handle)
            }
        } while (progress == 2)

        // Any final state other than 1 is returned as SdkDownload carrying that state code.
        return if (progress == 1) {
            Results.unitSuccess
        } else {
            LogRegistry.Logger.d("RalraToApi", "uploadProgramSnapshot: $progress")
            FSResult.Error.SdkDownload(progress)
        }
    }

    override fun searchPrograms(search: ProgramSearch): FSResult<ProgramSearchResult> {
        val param = xmlMapper.writeValueAsString(search)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/ProgramMgr/programMoreSearch"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // Search results are read from a 102400-byte (100 KiB) output buffer, so larger responses
        // do not fit.
        val (output, success) = sendXmlConfig(method, url, param, 102400, loginId)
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
            return errorResult(status)
        }
        // Logs the full response body at info level before parsing.
        LogRegistry.Logger.i("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
        // A body that does not parse as the result type comes back as ExceptionError instead of
        // throwing to the caller.
        return try {
            FSResult.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<ProgramSearchResult>() {}))
        } catch (e: Exception) {
            LogRegistry.Logger.e("RalraToApi", "requestXml: ", e)
            FSResult.Error.ExceptionError(e)
        }
    }

    override fun addProgramBatch(info: ProgramBatchInfo): FSResult<Unit> {
        val param = xmlMapper.writeValueAsString(info)
        val method = HttpMethod.PUT
        val url = "/ISAPI/Publish/ProgramMgr/programBatchInfo"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // No response body is expected, so a one-byte output buffer is enough.
        val (output, success) = sendXmlConfig(method, url, param, 1, loginId)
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
            return errorResult(status)
        }
        return Results.unitSuccess
    }

    override fun searchMaterials(search: MaterialSearch): FSResult<MaterialSearchResult> {
        val param = xmlMapper.writeValueAsString(search)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/MaterialMgr/materialMoreSearch"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val (output, success) = sendXmlConfig(method, url, param, 102400, loginId)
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
            return errorResult(status)
        }
        LogRegistry.Logger.i("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
        return try {
            FSResult.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<MaterialSearchResult>() {}))
        } catch (e: Exception) {
            LogRegistry.Logger.e("RalraToApi", "requestXml: ", e)
            FSResult.Error.ExceptionError(e)
        }
    }

    override fun addMaterial(material: Material): FSResult<Int> {
        val param = xmlMapper.writeValueAsString(material)
        val method = HttpMethod.POST
        val url = "/ISAPI/Publish/MaterialMgr/material"
        val loginId = userId
        LogRegistry.Logger.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        val (output, success) = sendXmlConfig(method, url, param, 102400, loginId)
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
            errorResult(status!!)
        }
    }
}
