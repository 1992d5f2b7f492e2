package app.ralrato.api

import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan
import com.hikvision.ralrato.obj.dto.plan.ScheduleRepublish
import com.hikvision.ralrato.obj.dto.search.BatchProgressCond
import com.hikvision.ralrato.obj.dto.search.BatchProgressStatus
import com.hikvision.ralrato.obj.dto.search.PlanSearch
import com.hikvision.ralrato.obj.dto.search.PlanSearchResult
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateCond
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult
import com.hikvision.ralrato.obj.dto.terminal.ReleaseCancel
import com.hikvision.netsdk.HCNetSDK
import log.core.LogRegistry

/**
 * Sends publishing requests over the SDK's ISAPI passthrough. XML bodies use xmlMapper, and JSON
 * bodies (URLs ending in format=json) use jsonMapper.
 */
class RalraToApi2(
    @JvmField val xmlMapper: XmlMapper,
    @JvmField val jsonMapper: ObjectMapper,
    @JvmField val objectMapper: ObjectMapper,
    @JvmField val sdk: HCNetSDK
) : RalraToApi, ApiTag {

    @JvmField
    var userId: Int = 0

    override fun searchPlans(search: PlanSearch): Result<PlanSearchResult> {
        return requestXml(
            "/ISAPI/Publish/ScheduleMgr/schedulePlanSearch",
            xmlMapper.writeValueAsString(search),
            HttpMethod.POST
        )
    }

    override fun cancelRelease(cancel: ReleaseCancel): Result<Unit> {
        return requestXml(
            "/ISAPI/Publish/ScheduleMgr/release/cancel",
            xmlMapper.writeValueAsString(cancel),
            HttpMethod.PUT
        )
    }

    override fun publishSchedulePlan(plan: SchedulePlan): Result<Unit> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/${plan.planId}"
        val param = xmlMapper.writeValueAsString(plan)
        return requestXml(url, param, HttpMethod.PUT)
    }

    override fun republishSchedule(republish: ScheduleRepublish): Result<Unit> {
        val url = "/ISAPI/Publish/ScheduleMgr/rePublish?format=json"
        val param = jsonMapper.writeValueAsString(republish)

        return requestJson(url, param, HttpMethod.PUT)
    }

    override fun getBatchProgress(cond: BatchProgressCond): Result<BatchProgressStatus> {
        val url = "/ISAPI/Publish/TerminalMgr/terminals/batchProgress?format=json"
        val param = jsonMapper.writeValueAsString(cond)

        return requestJson(url, param, HttpMethod.POST)
    }

    override fun getSchedulePlanState(cond: SchedulePlanStateCond): Result<SchedulePlanStateResult> {
        val url = "/ISAPI/Publish/ScheduleMgr/schedulePlan/${cond.planId}/search?format=json"
        val param = jsonMapper.writeValueAsString(cond)
        return requestJson(url, param, HttpMethod.POST)
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> requestXml(
        url: String,
        param: String,
        method: HttpMethod
    ): Result<T> {
        // userId is read before ensureLoggedIn, so the request carries the id held on entry, even
        // if that call changes userId.
        val loginId = userId
        LogRegistry.Logger.debug("RalraToApi",
                "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // Responses of type Unit or Int need no output body
        val bufLen = if (T::class.java != Unit::class.java && T::class.java != Int::class.java) 102400 else 1

        val (output, success) = sendXmlRequest(method, url, param, bufLen, loginId)
        // Read right after the send, so the checks below see this request's code and not a later
        // call's.
        val errorCode = sdk.NET_DVR_GetLastError()

        // With codes 29 and 11 a failed send does not stop here. The status buffer is still parsed
        // and decides the result.
        if (!success && errorCode != 29 && errorCode != 11) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusStr = output.lpStatusBuffer.getString(0L)
        LogRegistry.Logger.debug("RalraToApi", "statusString: $statusStr")
        val status = if (statusStr.isEmpty()) null
        else xmlMapper.readValue(statusStr, ResponseStatus::class.java)

        // Int results come from the status id, so a non-empty status string is required here.
        // Codes 29 and 11 turn it into an error instead.
        return if (T::class == Int::class) {
            if (errorCode != 29 && errorCode != 11) {
                Result.Success(status!!.id) as Result<T>
            } else {
                status!!.toErrorResult()
            }
        } else if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.error("RalraToApi", "request: url response status $status")
            status.toErrorResult()
        } else if (T::class.java == Unit::class.java) {
            Results.unitSuccess as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            // Raw body, cut to the reported size rather than the whole buffer.
            Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize)) as Result<T>
        } else {
            LogRegistry.Logger.info("RalraToApi",
                    "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
            try {
                // Inside an inline reified function this TypeReference captures the concrete T,
                // generics included, for Jackson.
                Result.Success<T>(xmlMapper.readValue(output.lpOutBuffer.getString(0L),
                                                      object : TypeReference<T>() {}))
            } catch (e: Exception) {
                LogRegistry.Logger.error("RalraToApi", "requestXml: $e")
                Result.Error.ExceptionError(e)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> requestJson(
        url: String,
        param: String,
        method: HttpMethod
    ): Result<T> {
        val loginId = userId
        LogRegistry.Logger.debug("RalraToApi",
                "requestJson() called with: url = [ $url ], method = [ $method ], param = [ $param ]")
        ensureLoggedIn()
        // Unlike requestXml, Unit responses here get a 1024-byte buffer, and Int responses get the
        // full 102400.
        val bufLen = if (T::class.java == Unit::class.java) 1024 else 102400

        val (output, success) = sendXmlRequest(method, url, param, bufLen, loginId)
        val errorCode = sdk.NET_DVR_GetLastError()

        // Every failed send is logged, including codes 29 and 11, which still go on to status
        // parsing.
        if (!success) {
            LogRegistry.Logger.error("RalraToApi", "request: $url fail $errorCode")
            if (errorCode != 29 && errorCode != 11) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        val statusStr = output.lpStatusBuffer.getString(0L)
        // The status is read with objectMapper, while the body below uses jsonMapper.
        val status = if (statusStr.isEmpty()) null
        else objectMapper.readValue(statusStr, ResponseStatus::class.java)

        return if (T::class == Int::class) {
            if (errorCode != 29 && errorCode != 11) {
                Result.Success(status!!.id) as Result<T>
            } else {
                status!!.toErrorResult()
            }
        } else if (status != null && status.statusCode != 1) {
            LogRegistry.Logger.error("RalraToApi", "request: url response status $status")
            status.toErrorResult()
        } else if (T::class.java == Unit::class.java) {
            Results.unitSuccess as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize)) as Result<T>
        } else {
            LogRegistry.Logger.info("RalraToApi",
                    "requestJson: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}")
            try {
                Result.Success<T>(jsonMapper.readValue(output.lpOutBuffer.getString(0L),
                                                       object : TypeReference<T>() {}))
            } catch (e: Exception) {
                LogRegistry.Logger.error("RalraToApi", "requestJson: $e")
                Result.Error.ExceptionError(e)
            }
        }
    }

    enum class HttpMethod {
        GET, POST, PUT, DELETE
    }
}
