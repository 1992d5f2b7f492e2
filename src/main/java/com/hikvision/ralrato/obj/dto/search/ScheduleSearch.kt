/*
 * Builds a schedule search request that is serialized to XML under the root element
 * ScheduleMoreSearchDescription. Filters come from the constructor: null ones are omitted, and
 * empty lists are left out entirely instead of producing empty wrapper elements. The paging fields
 * are plain properties that asRequest sets in place, so one filter set can be reused for
 * successive pages.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.TimeSpan

@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "ScheduleMoreSearchDescription")
class ScheduleSearch constructor(

        var scheduleName: String? = null,
        var scheduleNameLike: String? = null,
        var shareProperty: ShareProperty? = null,

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JacksonXmlElementWrapper(localName = "ScheduleTypeList", useWrapping = true)
        @JacksonXmlProperty(localName = "scheduleType")
        var scheduleTypeList: List<ScheduleType> = emptyList(),

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JacksonXmlElementWrapper(localName = "ApproveStateList", useWrapping = true)
        @JacksonXmlProperty(localName = "approveState")
        var approveStateList: List<ApproveState> = emptyList(),

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        @JacksonXmlElementWrapper(localName = "TimeSpanList", useWrapping = true)
        @JacksonXmlProperty(localName = "TimeSpan")
        var timeSpanList: List<TimeSpan> = emptyList()
) {

    /**
     * Stays 0 until asRequest sets it, and as a non-null Int it is always written.
     */
    @JacksonXmlProperty(localName = "maxResults")
    var maxResult = 0
    @JacksonXmlProperty(localName = "searchResultsPosition")
    var searchPosition = 0
    /**
     * Stays empty until asRequest supplies the search ID.
     */
    @JacksonXmlProperty(localName = "searchID")
    var searchId = ""

    /**
     * Mutates and returns this same instance rather than a copy. For example, asRequest(id, 20,
     * 10) keeps the filters and sets searchResultsPosition to 20 and maxResults to 10, which also
     * affects every other holder of the reference.
     */
    fun asRequest(searchId: String, searchPosition: Int, maxResult: Int): ScheduleSearch {
        this.searchId = searchId
        this.searchPosition = searchPosition
        this.maxResult = maxResult
        return this
    }

}
