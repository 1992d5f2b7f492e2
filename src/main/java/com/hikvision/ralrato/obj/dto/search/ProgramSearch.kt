/*
 * Describes a program search request serialized as the XML root ProgramMoreSearchDescription, with
 * approval states, share property, exact and fuzzy names, program numbers, resolutions and time
 * spans as filters. The filter properties are public vars, while maxResult, searchPosition and
 * searchId have private setters and can only be filled through asRequest. Those three paging
 * fields are declared in the class body, so equals, hashCode and toString cover only the filters.
 * Each list filter defaults to empty and, being marked NON_EMPTY, is then left out of the output
 * entirely.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.program.ProgramResolution

/**
 * 节目搜索请求.
 *
 * @property [maxResult] 最大返回数量
 * @property [searchPosition] 搜索开始位置
 * @property [searchId] 搜索标识
 * @property [approveState] 搜索的审批状态
 * @property [shareProperty] 节目共享属性
 * @property [programName] 节目精确搜索名称
 * @property [programNameLike] 节目模糊搜索名称
 * @property [programIdList] 结果包含其中的节目ID
 * @property [resolution] 搜索的分辨率
 * @property [timeSpanList] 搜索的时间范围
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "ProgramMoreSearchDescription")
data class ProgramSearch(
        @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @field:JacksonXmlElementWrapper(localName = "ApproveStateList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "approveState")
        var approveState: List<ApproveState>? = emptyList(),
        var shareProperty: ShareProperty? = ShareProperty.ALL,
        var programName: String? = null,
        var programNameLike: String? = null,
        @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @field:JacksonXmlElementWrapper(localName = "ProgramNoList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "programNo")
        var programIdList: List<Int>? = emptyList(),
        @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @field:JacksonXmlElementWrapper(localName = "ResolutionList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "Resolution")
        var resolution: List<ProgramResolution>? = emptyList(),
        @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @field:JacksonXmlElementWrapper(localName = "TimeSpanList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "TimeSpan")
        var timeSpanList: List<TimeSpan>? = emptyList()
) {
    /**
     * Written as maxResults, and it stays 0 until asRequest runs because the setter is private to
     * the class.
     */
    @JacksonXmlProperty(localName = "maxResults")
    var maxResult = 0
        private set

    @JacksonXmlProperty(localName = "searchResultsPosition")
    var searchPosition = 0
        private set

    @JacksonXmlProperty(localName = "searchID")
    var searchId = ""
        private set

    /**
     * Sets searchId, searchPosition and maxResult on this instance and returns it, so the same
     * filter object can be reused for each page. Earlier values are overwritten, not copied.
     */
    fun asRequest(searchId: String, searchPosition: Int, maxResult: Int) =
            apply {
                this.searchId = searchId
                this.searchPosition = searchPosition
                this.maxResult = maxResult
            }

    override fun equals(other: Any?) =
            this === other ||
            other is ProgramSearch &&
            approveState == other.approveState &&
            shareProperty == other.shareProperty &&
            programName == other.programName &&
            programNameLike == other.programNameLike &&
            programIdList == other.programIdList &&
            resolution == other.resolution &&
            timeSpanList == other.timeSpanList

    /**
     * Null properties hash to 0 through Kotlin's null-safe hashCode. Because the filter properties
     * are vars, changing one after the object is put in a hash set changes its hash, whereas
     * asRequest does not.
     */
    override fun hashCode() =
            ((((((approveState.hashCode() * 31 +
            shareProperty.hashCode()) * 31 +
            programName.hashCode()) * 31 +
            programNameLike.hashCode()) * 31 +
            programIdList.hashCode()) * 31 +
            resolution.hashCode()) * 31 +
            timeSpanList.hashCode())

    /**
     * The paging fields are omitted, to match equals.
     */
    override fun toString() =
            "ProgramSearch(approveState=${approveState}, shareProperty=${shareProperty}, " +
            "programName=${programName}, programNameLike=${programNameLike}, " +
            "programIdList=${programIdList}, resolution=${resolution}, timeSpanList=${timeSpanList})"
}
