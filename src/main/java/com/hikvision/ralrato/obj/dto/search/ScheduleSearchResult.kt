/*
 * Maps the XML ScheduleSearchResult reply onto the SearchResult contract, with PlaySchedule items.
 * The responseStatus element fills the boolean isSuccess, while responseStatusString fills the
 * SearchResponseStatus enum. Matches arrive as MatchElement entries inside MatchElementList, and
 * resultList keeps its empty default when that element is absent.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

@Keep
@JacksonXmlRootElement(localName = "ScheduleSearchResult")
class ScheduleSearchResult constructor(

        @JacksonXmlProperty(localName = "searchID") override var searchId: String? = null,
        @JacksonXmlProperty(localName = "responseStatus") override var isSuccess: Boolean = false,
        @JacksonXmlProperty(localName = "responseStatusString") override var responseStatus: SearchResponseStatus? = null,
        override var totalMatches: Int = 0,
        override var numOfMatches: Int = 0,

        @JacksonXmlElementWrapper(localName = "MatchElementList", useWrapping = true)
        @JacksonXmlProperty(localName = "MatchElement")
        override var resultList: List<PlaySchedule> = emptyList()
) : SearchResult<PlaySchedule>
