package app.ralrato.api

import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule
import com.hikvision.ralrato.obj.dto.schedule.PlayScheduleBatchInfo
import com.hikvision.ralrato.obj.dto.schedule.ScheduleRelease
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult
import com.hikvision.netsdk.HCNetSDK
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.BYTE_ARRAY
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.NET_DVR_XML_CONFIG_INPUT
import hik.pm.sdk.hcnetsdk.HCNetSDKByJNA.NET_DVR_XML_CONFIG_OUTPUT
import hik.pm.sdk.hcnetsdk.HCNetSDKJNAInstance
import log.core.LogRegistry

// This file is the last part of the RalraToApi2 class. It covers the schedule publish,
// search and release requests, the shared XML request sender, and the mapping of
// response statuses to error results. It uses the following member declared elsewhere:
//   fun ensureLoggedIn()
class RalraToApi2(private val xmlMapper: XmlMapper,private val sdk: HCNetSDK) : RalraToApi {

    private var userId = 0
    enum class HttpMethod {
        GET,POST,PUT,DELETE
    }

    private inline fun <reified T> requestXml(url: String, method: HttpMethod, param: String? = null): Result<T> {
        LogRegistry.d("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // Unit and Int results are taken from the status buffer, so the body buffer gets a single
        // byte. Every other type gets 100 * 1024 = 102400 bytes for the XML reply.
        val bodyByUrl = if (T::class.java == Unit::class.java || T::class.java == Int::class.java) 1 else 100 * 1024
        val (output: NET_DVR_XML_CONFIG_OUTPUT, success) = sendXmlRequest(method, url, param, bodyByUrl,userId)
        // This is read right after the call so the code belongs to this request.
        val lastError = sdk.NET_DVR_GetLastError()
        when {
            // Error codes 29 and 11 still go on to read the status buffer instead of returning an
            // SdkError.
            success || lastError == 29 || lastError == 11 -> {
                val statusString = output.lpStatusBuffer.getString(0)
                LogRegistry.d("RalraToApi", "statusString: $statusString")
                val status: ResponseStatus? = if (statusString.isEmpty()) null else xmlMapper.readValue(statusString, ResponseStatus::class.java)
                when {
                    // An Int result is the id in the status. After code 29 or 11 the same status
                    // becomes an error instead.
                    T::class.java.kotlin == Int::class.java.kotlin -> {
                        return if (lastError != 29 && lastError != 11){
                            Result.Success(status!!.id) as Result<T>
                        }else{
                            status!!.toErrorResult()
                        }
                    }
                    // A status code other than 1 turns the reply into an error before any body is
                    // read.
                    status != null && status.statusCode != 1 -> {
                        LogRegistry.e("RalraToApi", "request: url response status $status")
                        return status.toErrorResult()
                    }
                    T::class.java == Unit::class.java -> return Results.unitSuccess as Result<T>
                    // This copies exactly dwReturnedXMLSize bytes rather than reading up to a zero
                    // byte.
                    T::class.java == ByteArray::class.java -> return Result.Success(output.lpOutBuffer.getByteArray(0, output.dwReturnedXMLSize)) as Result<T>
                    else -> {
                        LogRegistry.i("RalraToApi", "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0)}")
                        return try {
                            // Because T is reified, the TypeReference keeps its full generic type
                            // for Jackson.
                            Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0), object : TypeReference<T>() {}))
                        } catch (e: Exception) {
                            LogRegistry.e("RalraToApi", "requestXml: ", e)
                            Result.Error.ExceptionError(e)
                        }
                    }
                }
            }
            else -> return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
    }

    override fun addPlaySchedule(playSchedule: PlaySchedule): Result<Int> {
        val headerData=xmlMapper.writeValueAsString(playSchedule)
        val requestXml = requestXml<Int>("/ISAPI/Publish/ScheduleMgr/playSchedule", HttpMethod.POST,headerData)
        return requestXml
    }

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

    override fun releaseSchedule(releaseInfo: ScheduleRelease): Result<Int> {
        val headParam= xmlMapper.writeValueAsString(releaseInfo)
        return requestXml<Int>("/ISAPI/Publish/ScheduleMgr/release",HttpMethod.PUT,headParam)
    }

    private fun sendXmlRequest(method: HttpMethod, url: String, body: String?, outBufferSize: Int,userId:Int): Pair<NET_DVR_XML_CONFIG_OUTPUT, Boolean> {

        val input = NET_DVR_XML_CONFIG_INPUT()
        input.dwSize = input.size().toInt()

        // The request line is the method name, a space, then the path, e.g. "PUT
        // /ISAPI/Publish/ScheduleMgr/release".
        val requestUrlBuffer = "${method.name} $url".toByteArray()
        // The buffer is one byte longer than the text, leaving room for a terminating zero. The
        // length passed below excludes that byte.
        input.lpRequestUrl = BYTE_ARRAY(requestUrlBuffer.size + 1).apply {
            requestUrlBuffer.copyInto(byValue)
            write()
        }.pointer
        input.dwRequestUrlLen = requestUrlBuffer.size.toInt()

        if (body != null) {
            val inBuffer = body.toByteArray()
            input.lpInBuffer = BYTE_ARRAY(inBuffer.size + 1).apply {
                inBuffer.copyInto(byValue)
                write()
            }.pointer
            input.dwInBufferSize = inBuffer.size.toInt()
        }

        input.dwRecvTimeOut = 15000
        // write() copies the Java-side fields into native memory, so it must come after every
        // field is set.
        input.write()

        val output = NET_DVR_XML_CONFIG_OUTPUT()
        // With a size of 0 no body buffer is attached. requestXml always passes at least 1.
        if (outBufferSize != 0) {
            output.lpOutBuffer = BYTE_ARRAY(outBufferSize).apply {
                output.dwSize = output.size().toInt()
                write()
            }.pointer
            output.dwOutBufferSize = outBufferSize
        }
        // A status buffer is always attached because requestXml reads it on the error paths too.
        output.lpStatusBuffer = BYTE_ARRAY(50 * 1024).apply {
            output.dwStatusSize = 50 * 1024
            write()
        }.pointer
        output.write()
        val success = HCNetSDKJNAInstance.getInstance().NET_DVR_STDXMLConfig(userId, input, output)
        // read() loads the sizes and pointers the SDK filled in back into the Java fields.
        output.read()
        return output to success
    }

    /**
     * This copies the whole source, so the destination must be at least as long or arraycopy
     * throws.
     */
    private fun ByteArray.copyInto(dstByteArray: ByteArray) {
        System.arraycopy(this, 0, dstByteArray, 0, this.size)
    }

    private fun String.copyInto(dstByteArray: ByteArray) {
        this.toByteArray().copyInto(dstByteArray)
    }

    /**
     * The first attached status wins. A missing or empty list falls back to the top-level codes.
     */
    private fun ResponseStatus.toErrorResult(): Result.Error.IsapiError {
        return this.attachInfo?.statusList?.takeIf { it.isNotEmpty() }?.let {
            Result.Error.IsapiError(it[0].statusCode, it[0].subStatusCode)
        } ?: Result.Error.IsapiError(statusCode, subStatusCode)
    }

}
