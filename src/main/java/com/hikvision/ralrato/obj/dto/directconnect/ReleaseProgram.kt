/*
 * Builds the Program XML body for a release from a full Program, keeping its metadata but cutting
 * each page down to its id; the page list is written as a PageList wrapper around repeated PageId
 * elements.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.program.Program
import com.hikvision.ralrato.obj.dto.program.ProgramResolution

import org.joda.time.DateTime

/**
 * NON_NULL leaves null fields out of the output, so unset optional metadata adds no empty
 * elements.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "Program")
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class ReleaseProgram(
        var id: Int = 0,
        var programName: String? = null,
        var programRemarks: String? = null,
        var shareProperty: ShareProperty? = null,
        var approveState: ApproveState? = null,
        var approveRemarks: String? = null,
        var applicationType: String? = null,
        @field:JacksonXmlProperty(localName = "Resolution") var resolution: ProgramResolution? = null,
        var orgNo: Int = 0,
        var modeTime: DateTime? = null,
        @field:JacksonXmlProperty(localName = "PageId")
        @field:JacksonXmlElementWrapper(localName = "PageList", useWrapping = true)
        var pageList: List<PageId>? = emptyList()
) {

    companion object {
        fun from(program: Program): ReleaseProgram {
            val pageId = ArrayList<PageId>()
            // Only each page's id is copied: pages with ids 3 and 7 become PageId(3) and
            // PageId(7), and an empty pageList gives an empty list.
            program.pageList.forEach { pageId.add(PageId(it.id)) }
            // Arguments are positional, so they must follow the constructor's parameter order, or
            // same-typed values such as programName and programRemarks get swapped silently.
            return ReleaseProgram(program.id, program.programName, program.programRemarks, program.shareProperty, program.approveState, program.approveRemarks, program.applicationType, program.resolution, program.orgNo, program.modeTime, pageId)
        }
    }
}
