package app.ralrato.api

import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.PublishServerCap
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.UserSearchResult
import com.hikvision.ralrato.obj.dto.search.UserSearch
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.netsdk.HCNetSDK

// SDK-backed client for publish terminals, schedules and programs, plus the user search.
@Tag("RalraToApi")
class RalraToApi2(
    @JvmField val xmlMapper: XmlMapper,
    @JvmField val jsonMapper: ObjectMapper,
    @JvmField val objectMapper: ObjectMapper,
    @JvmField val sdk: HCNetSDK,
) : RalraToApi, Loggable {

    @JvmField
    var userId: Int = 0

    enum class HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    // The user id is taken before the login check, as the caller saw it.
    @Suppress("UNCHECKED_CAST", "UNUSED")
    private inline fun <reified T> requestXml(
        url: String, method: HttpMethod = HttpMethod.GET, param: String? = null,
        userId: Int = this.userId,
    ): Result<T> {

        logd { "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]" }

        ensureLoggedIn()

        // Callers that want Unit or Int read only the status buffer, so a 1-byte output buffer is
        // enough. Any other type gets 100 * 1024 = 102400 bytes for the body.
        val size = if (T::class.java == Unit::class.java || T::class.java == Int::class.java) 1 else 100 * 1024

        val (lpOutput, succeeded) = sendXmlRequest(method, url, param, size, userId)

        // Read right after the send, even on success. The Int branch below also depends on this
        // value.
        val lastError = sdk.NET_DVR_GetLastError()
        // With these two error codes the call continues and the status buffer is parsed instead of
        // returning an SDK error.
        if (!succeeded && lastError != 0x1d && lastError != 0b1011) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }

        val statusString = lpOutput.lpStatusBuffer.getString(0)
        logd { "statusString: $statusString" }

        // An empty status string gives null, which skips the statusCode check below.
        val status = if (statusString.isEmpty()) {
            null
        } else {
            xmlMapper.readValue(statusString, ResponseStatus::class.java)
        }


        // For Int the result is the id from the response status, unless the send ended with one of
        // the two tolerated codes.
        return when {
            T::class == Int::class -> {
                if (lastError != 0x1d && lastError != 0b1011) {
                    Result.Success(status!!.id) as Result<T>
                } else {
                    status!!.toErrorResult()
                }
            }

            // Any status code other than 1 becomes an error result, even when the SDK call
            // succeeded.
            status != null && status.statusCode != 1 -> {
                logw { "request: url response status $status" }
                status.toErrorResult()
            }

            T::class.java == Unit::class.java -> Results.unitSuccess as Result<T>

            // Raw bytes are cut to dwReturnedXMLSize, so unused buffer space is not returned.
            T::class.java == ByteArray::class.java -> Result.Success(
                lpOutput.lpOutBuffer.getByteArray(0, lpOutput.dwReturnedXMLSize)
            ) as Result<T>

            else -> {
                logv { "requestXml: size = ${lpOutput.dwReturnedXMLSize} \n${lpOutput.lpOutBuffer.getString(0)}" }

                // Parse failures come back as Result.Error.Throwable instead of being thrown to
                // the caller.
                try {
                    Result.Success(xmlMapper.readValue<T>(lpOutput.lpOutBuffer.getString(0))) as Result<T>
                } catch (expected: Exception) {
                    loge(expected) { "requestXml: " }
                    return Result.Error.Throwable(expected)
                }
            }

        }

    }

    // The user id is taken before the login check, as the caller saw it.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> requestJson(
        method: HttpMethod = HttpMethod.GET, url: String, param: String?,
        userId: Int = this.userId,
    ): Result<T> {
        logd { "requestJson() called with: url = [ $url ], method = [ $method ], param = [ $param ]" }

        ensureLoggedIn()

        // Unit gets 1024 bytes here, not 1 as in requestXml. Every other type gets 102400.
        val size = if (T::class.java == Unit::class.java) 1024 else 100 * 1024

        val (lpOutput, succeeded) = sendXmlRequest(method, url, param, size, userId)
        val lastError = sdk.NET_DVR_GetLastError()
        // A failure is logged even when its code is one of the two tolerated ones, and the method
        // then goes on to the status.
        if (!succeeded) {
            logw { "request: $url fail $lastError" }
            if (lastError != 0x1d && lastError != 0b1011) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        val statusString = lpOutput.lpStatusBuffer.getString(0)
        val status = if (statusString.isEmpty()) null
        else objectMapper.readValue(statusString, ResponseStatus::class.java)

        return when {
            T::class == Int::class -> {
                if (lastError != 0x1d && lastError != 0b1011) {
                    Result.Success(status!!.id) as Result<T>
                } else {
                    status!!.toErrorResult()
                }
            }

            status != null &&
                    status.statusCode != 1
            -> {
                logw { "request: url response status $status" }
                status.toErrorResult()
            }

            T::class.java == Unit::class.java -> Results.unitSuccess as Result<T>

            T::class.java == ByteArray::class.java -> Result.Success(
                lpOutput.lpOutBuffer.getByteArray(0, lpOutput.dwReturnedXMLSize)
            ) as Result<T>

            else -> {
                logv { "requestJson: size = ${lpOutput.dwReturnedXMLSize} \n${lpOutput.lpOutBuffer.getString(0)}" }
                try {
                    val value = jsonMapper.readValue<T>(lpOutput.lpOutBuffer.getString(0))
                    Result.Success(value) as Result<T>
                } catch (expected: Exception) {
                    loge(expected) { "requestJson: " }
                    return Result.Error.Throwable(expected)
                }
            }
        }
    }


    override fun stopTerminals(list: List<Int>): Result<Unit> {
        // For [3, 5] this builds <TerminalsIdList
        // version="2.0"><id>3</id><id>5</id></TerminalsIdList>. An empty list sends the wrapper
        // with no ids. Ids are Ints, so they need no escaping.
        val xml = list.joinToString(
            separator = "",
            prefix = "<TerminalsIdList version=\"2.0\">",
            postfix = "</TerminalsIdList>",
            transform = { "<id>$it</id>" }
        )
        return requestXml("/ISAPI/Publish/TerminalMgr/terminals", HttpMethod.DELETE, xml,)

    }

    override fun startTerminals(list: List<Int>): Result<Unit> {
        val xml = list.joinToString(
            separator = "",
            prefix = "<ProgramIdList xmlns: \"http://www.isapi.org/ver20/XMLSchema\" version=\"2.0\">",
            postfix = "</ProgramIdList>",
            transform = { "<id>$it</id>" }
        )

        return requestXml("/ISAPI/Publish/ProgramMgr/program", HttpMethod.DELETE, xml,)
    }

    override fun deleteSchedules(list: List<Int>): Result<Unit> {
        val xml = list.joinToString(
            separator = "",
            prefix = "<SchedulePlanIdList version=\"2.0\">",
            postfix = "</SchedulePlanIdList>",
            transform = { "<id>$it</id>" }
        )
        // Batch delete is sent as PUT to BatchOperate, not as DELETE.
        return requestXml("/ISAPI/Publish/ScheduleMgr/schedulePlan/BatchOperate", HttpMethod.PUT, xml)
    }

    override fun deleteProgram(id: Int): Result<Unit> {
        return requestXml(url = "/ISAPI/Publish/ProgramMgr/program/$id", method = HttpMethod.DELETE)
    }

    override fun setTerminalsStatus(id: List<Int>, powerOn: Boolean): Result<Unit> {
        return sendControl(
            ControlParam(
                operateType = if (powerOn) {
                    OperateType.POWER_OFF
                } else {
                    OperateType.POWER_ON
                },
                terminalIdGroup = id
            )
        )
    }


    override fun getPublishServerCap(): Result<PublishServerCap> {
        return requestXml(url = "/ISAPI/Publish/capabilities")
    }


    override fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        TODO("Not yet implemented")
    }

    @Suppress("KotlinConstantConditions")
    override fun searchUsers(search: UserSearch): Result<UserSearchResult> {
        // The body is serialized with jsonMapper. Format=json in the query asks for a JSON reply,
        // which requestJson parses.
        return requestJson(
            method = HttpMethod.POST,
            url = "/ISAPI/Security/users/search?format=json",
            param = jsonMapper.writeValueAsString(search)
        )
    }

}
