package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.OperateType
import com.hikvision.ralrato.obj.TargetType

/**
 * 终端控制参数
 */
@JacksonXmlRootElement(localName = "ControlParam")
@Keep
class ControlParam(

        var operateType: OperateType?,

        @get:JacksonXmlElementWrapper(useWrapping = true, localName = "TerminalNoList")
        @get:JacksonXmlProperty(localName = "terminalNo")
        var terminalNoList: List<Int>?,

        var targetType: TargetType? = TargetType.TERMINALS
) {
    // No-arg constructor leaves every field unset, target type included
    constructor() : this(null, null, null)
}
