package com.hikvision.ralrato.obj.dto.template

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

/**
 * 终端模板列表实体
 *
 * @property templateList List<Template>?
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class TemplateList(

    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "Template")
    var templateList:List<Template>?=null
)
