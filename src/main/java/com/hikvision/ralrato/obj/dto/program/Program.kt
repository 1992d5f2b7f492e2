/*
 * Program is the serialisable record of one program: its identity, name, sharing and approval
 * fields, its resolution and its pages. Null properties are left out on output and unknown
 * incoming ones are ignored. In XML the resolution is written as a Resolution element, and the
 * pages go inside a PageList wrapper as repeated Page elements.
 */
package com.hikvision.ralrato.obj.dto.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.page.Page
import org.joda.time.DateTime

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Program(
    var id: Int,
    var programName: String?,
    val programRemarks: String?,
    val shareProperty: ShareProperty?,
    val approveState: ApproveState?,
    val approveRemarks: String?,
    var applicationType: String? = null,

    @field:JsonProperty("Resolution")
    @field:JacksonXmlProperty(localName = "Resolution")
    val resolution: ProgramResolution?,
    val orgNo: Int,
    var modeTime: DateTime?
) {
    /**
     * Properties declared in the class body, like this one, are not part of the data class's
     * equals, hashCode, copy or toString, so two programs that differ only here compare equal.
     */
    var doubleSideProgram: DoubleSideProgram? = null

    var screenType: String? = null

    var programType :String? = "touch"

    var coordinateType :String? = "uniformCoordinate"

    @JacksonXmlElementWrapper(localName = "PageList", useWrapping = true)
    @JacksonXmlProperty(localName = "Page")
    var pageList: List<Page> = listOf()
}
