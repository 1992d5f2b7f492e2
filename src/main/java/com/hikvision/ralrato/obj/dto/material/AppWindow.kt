/*
 * Holds the window entries of app material. In XML, the list sits inside a WindowInfoList wrapper
 * element with one WindowInfo element per item. Unknown elements are skipped, and a null list is
 * left out when writing.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
class AppWindow(
    @field:JacksonXmlElementWrapper(localName = "WindowInfoList", useWrapping = true)
    @field:JacksonXmlProperty(localName = "WindowInfo")
    val windowInfoList: List<WindowInfo>?
)
