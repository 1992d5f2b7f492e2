/*
 * Reads a terminal's screenshot result from JSON and ignores unknown keys at every level. The top
 * level names the terminal, message, task and task status. It points to the picture through PicUrl
 * and to the storage server through ObjectServer. PicUrl can carry the address inside OSSInfo or
 * inside ObjectInfo, and ObjectServer can nest CloudStorage credentials.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.ServerType
import com.hikvision.ralrato.obj.TerminalTaskStatus

/**
 * terminalID defaults to 0 when absent. The PicURL and ObjectServer keys are matched only in their
 * capitalized form.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("ShotResult")
class TerminalShotResult(
    var terminalID: Int = 0,
    var messageID: String? = null,
    var taskId: String? = null,
    var taskStatus: TerminalTaskStatus? = null,
    @field:JsonProperty("PicURL")
    var picUrl: PicUrl? = null,
    @field:JsonProperty("ObjectServer")
    var server: ObjectServer? = null,
) {
    /**
     * ossInfo and objectInfo are both nullable, so readers must check whichever one is present to
     * find the URL.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class PicUrl(
        var srcType: String? = null,
        @field:JsonProperty("OSSInfo")
        var ossInfo: OSSInfo? = null,
        @field:JsonProperty("picId")
        var picId: String? = null,
        @field:JsonProperty("ObjectInfo")
        var objectInfo: ObjectInfo? = null,
    )

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class OSSInfo(
        var bucketName: String? = null,
        var objectKey: String? = null,
        @field:JsonProperty("URL")
        var url: String? = null,
    )

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ObjectInfo(
        @field:JsonProperty("URL")
        var url: String? = null,
    )

    /**
     * portNo stays 0 when the JSON omits it.
     */
    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class ObjectServer(
        var addressingFormatType: String? = null,
        var serverType: ServerType? = null,
        var hostName: String? = null,
        var ipv4Address: String? = null,
        var portNo: Int = 0,
        @field:JsonProperty("CloudStorage")
        var cloudStorage: CloudStorage? = null,
        var bucket: String? = null,
    )

    @Keep
    @JsonIgnoreProperties(ignoreUnknown = true)
    class CloudStorage(
        var protocolVersion: String? = null,
        var accessKey: String? = null,
        var secretKey: String? = null,
    )
}
