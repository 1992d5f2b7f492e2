package com.hikvision.ralrato.obj.dto.template

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.dto.page.Page

/**
 * 模板信息类。
 *
 * @property id Int
 * @property templateName String
 * @property templateType TemplateType
 * @property screenType ScreenType
 * @property configType ConfigType
 * @property pageTemplate Page
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class Template(

    var id: Int=0,
    var templateName: String?=null,
    var templateType: TemplateType? = null,
    var screenType: ScreenType? = null,
    var configType: ConfigType? = null,

    @JacksonXmlProperty(localName = "PageTemplate")
    var pageTemplate: Page?=null
)
