package app.ralrato.api

import app.common.data.Result
import app.common.data.Results
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import com.hikvision.ralrato.obj.InsertType
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.dto.ResponseStatus
import com.hikvision.ralrato.obj.dto.hcp.request.AddDeviceRequest
import com.hikvision.ralrato.obj.dto.jsoncompat.insert.InsertPlayControl
import com.hikvision.ralrato.obj.dto.terminal.ControlParam
import com.hikvision.ralrato.obj.dto.terminal.InsertCharacterConfig
import com.hikvision.ralrato.obj.dto.terminal.InsertParam
import com.hikvision.ralrato.obj.dto.terminal.TerminalPlayInfo
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo
import com.hikvision.netsdk.HCNetSDK
import log.core.Logger

/**
 * Terminal, schedule and insert-play requests sent over the SDK XML and JSON channels.
 */
class RalraToApi2 internal constructor(
    val xmlMapper: XmlMapper,
    val jsonMapper: ObjectMapper,
    val objectMapper: ObjectMapper,
    val sdk: HCNetSDK,
) : RalraToApi, TerminalApi {
    var userId = 0

    /**
     * HTTP
     */
    enum class HttpMethod {
        GET,
        POST,
        PUT,
        DELETE
    }

    /**
     * 删除播放计划
     */
    override fun unbindTerminals(ids: List<Int>): Result<Unit> {
        // Ids are joined with no separator. An empty list sends only the empty root element.
        val xml = ids.joinToString(
            separator = "",
            prefix = """<PlayScheduleIdList  version="2.0">""",
            postfix = "</PlayScheduleIdList >",
            transform = { "<id>$it</id>" }
        )
        return requestXml<Unit>(
            HttpMethod.DELETE,
            "/ISAPI/Publish/ScheduleMgr/playSchedule",
            xml
        )
    }

    fun sendControl(param: ControlParam): Result<Unit> {
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            HttpMethod.PUT,
            "/ISAPI/Publish/TerminalMgr/terminals/control",
            xml
        )
    }

    /**
     * 添加设备
     */
    override fun addDevice(request: AddDeviceRequest): Result<Unit> {
        // Throws instead of returning an error Result, so callers must catch it.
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
        // Sends the REBOOT control for the given ids through the shared control path.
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
        // Uses the same control path as sendControl, so only the serialized body tells the two
        // apart.
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            HttpMethod.PUT,
            "/ISAPI/Publish/TerminalMgr/terminals/control",
            xml
        )
    }

    /**
     * 修改插字信息
     */
    override fun setInsertCharacterConfig(param: InsertCharacterConfig): Result<Unit> {
        val xml = xmlMapper.writeValueAsString(param)
        return requestXml<Unit>(
            HttpMethod.PUT,
            "/ISAPI/Publish/TerminalMgr/insertCharacterCfg",
            xml
        )
    }

    /**
     * 停止插播
     */
    override fun sendInsertPlayControl(control: InsertPlayControl): Result<Unit> {
        // CHARACTER inserts are rejected by an exception before any request is sent, not returned
        // as an error Result.
        if (control.insertType == InsertType.CHARACTER) {
            throw IllegalArgumentException("InsertType.CHARACTER 只适用HCP接口")
        }
        // Every other insert type maps to the same STOP_INSERT control on the given terminals.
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
        val param = jsonMapper.writeValueAsString(info)
        // The format=json query marks the body as JSON on this PUT.
        val path = "/ISAPI/Publish/TerminalMgr/playInfo/Del?format=json"
        return requestJson<Unit>(HttpMethod.PUT, path, param)
    }

    /**
     * Sends [param] as XML to [url] and maps the SDK output and the response status to a result of type [T].
     * SDK errors 29 and 11 are not treated as failures; the status buffer is read instead.
     */
    private inline fun <reified T> requestXml(method: HttpMethod, url: String, param: String): Result<T> {
        val loginId = userId
        Logger.debug("RalraToApi", "requestXml() called with: url = [ $url ], method = [ $method ], param[$param]")
        ensureLoggedIn()
        // Unit and Int results come only from the status buffer, so the output buffer is kept at 1
        // byte; every other type gets 102400 bytes for the body.
        val outSize = if (T::class.java == Unit::class.java || T::class.java == Int::class.java) 1 else 102400
        val (output, success) = sendXmlConfig(method, url, param, outSize, loginId)
        val errorCode = sdk.NET_DVR_GetLastError()
        // SDK errors 29 and 11 still go on to read the status buffer, so the device's own status
        // decides the result instead of the SDK error.
        if (!success && errorCode != 29 && errorCode != 11) {
            return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        Logger.debug("RalraToApi", "statusString: $statusString")
        val status = if (statusString.isEmpty()) {
            null
        } else {
            xmlMapper.readValue(statusString, ResponseStatus::class.java)
        }
        // For Int, a clean call returns the id from the status. After error 29 or 11 the status is
        // converted instead. An empty status buffer makes `status!!` throw here.
        return if (T::class == Int::class) {
            if (errorCode != 29 && errorCode != 11) {
                Result.Success(status!!.id) as Result<T>
            } else {
                statusToResult(status!!)
            }
        } else if (status != null && status.statusCode != 1) {
            Logger.error("RalraToApi", "request: url response status $status")
            statusToResult(status)
        } else if (T::class.java == Unit::class.java) {
            Results.UNIT as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            // dwReturnedXMLSize bounds the copy, so binary content is not cut at the first zero
            // byte the way getString would.
            Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize)) as Result<T>
        } else {
            Logger.info(
                "RalraToApi",
                "requestXml: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}"
            )
            try {
                // The anonymous TypeReference keeps the reified T with its type arguments, so
                // generic lists parse to their element type.
                Result.Success(xmlMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<T>() {}))
            } catch (e: Exception) {
                Logger.error("RalraToApi", "requestXml: ", e)
                Result.Error.ParseError(e)
            }
        }
    }

    /**
     * Sends [param] as JSON to [url] and maps the SDK output and the response status to a result of type [T].
     * SDK errors 29 and 11 are not treated as failures; the status buffer is read instead.
     */
    private inline fun <reified T> requestJson(method: HttpMethod, url: String, param: String): Result<T> {
        val loginId = userId
        Logger.debug("RalraToApi", "requestJson() called with: url = [ $url ], method = [ $method ], param = [ $param ]")
        ensureLoggedIn()
        // Unlike requestXml, a Unit call here gets 1024 bytes and Int is not shrunk, so Int bodies
        // get the full 102400.
        val outSize = if (T::class.java == Unit::class.java) 1024 else 102400
        val (output, success) = sendXmlConfig(method, url, param, outSize, loginId)
        val errorCode = sdk.NET_DVR_GetLastError()
        // Every failure is logged. Errors 29 and 11 are then still read from the status buffer, as
        // in requestXml.
        if (!success) {
            Logger.error("RalraToApi", "request: $url fail $errorCode")
            if (errorCode != 29 && errorCode != 11) {
                return Result.Error.SdkError(sdk.NET_DVR_GetLastError())
            }
        }
        val statusString = output.lpStatusBuffer.getString(0L)
        val status = if (statusString.isEmpty()) {
            null
        } else {
            // The status is read with objectMapper, while the body below is read with jsonMapper.
            objectMapper.readValue(statusString, ResponseStatus::class.java)
        }
        return if (T::class == Int::class) {
            if (errorCode != 29 && errorCode != 11) {
                Result.Success(status!!.id) as Result<T>
            } else {
                statusToResult(status!!)
            }
        } else if (status != null && status.statusCode != 1) {
            Logger.error("RalraToApi", "request: url response status $status")
            statusToResult(status)
        } else if (T::class.java == Unit::class.java) {
            Results.UNIT as Result<T>
        } else if (T::class.java == ByteArray::class.java) {
            Result.Success(output.lpOutBuffer.getByteArray(0L, output.dwReturnedXMLSize)) as Result<T>
        } else {
            Logger.info(
                "RalraToApi",
                "requestJson: size = ${output.dwReturnedXMLSize} \n${output.lpOutBuffer.getString(0L)}"
            )
            try {
                Result.Success(jsonMapper.readValue(output.lpOutBuffer.getString(0L), object : TypeReference<T>() {}))
            } catch (e: Exception) {
                Logger.error("RalraToApi", "requestJson: ", e)
                Result.Error.ParseError(e)
            }
        }
    }

}
