/*
 * Describes a live stream target: a destination type, a stream media URL and a NormalIpc camera
 * block, the last under the XML name NormalIpc. Null members are dropped on write.
 */
package com.hikvision.ralrato.obj.dto.material.dynamic

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 实时码流参数类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class RealStream {
    /**
     * 目标类型
     */
    var destionType:String? = null

    /**
     * 流媒体地址
     */
    var streamMediaUrl:String? = null

    /**
     * 普通摄像头参数类
     */
    @JacksonXmlProperty(localName = "NormalIpc")
    var normalIpc: NormalIpc? = null

    constructor()

    /**
     * Only destionType has no default. The URL and camera block default to null, and NON_NULL then
     * keeps them out of the written output.
     */
    constructor(
        destionType: String?,
        streamMediaUrl: String? = null,
        normalIpc: NormalIpc? = null
    ) {
        this.destionType = destionType
        this.streamMediaUrl = streamMediaUrl
        this.normalIpc = normalIpc
    }


}
