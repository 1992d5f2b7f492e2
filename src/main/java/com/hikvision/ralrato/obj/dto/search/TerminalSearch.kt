/*
 * Describes the filters for a terminal search, which Jackson writes as a TerminalSearchDescription
 * XML root or as JSON. Null properties are left out. The state lists and terminalNoList are also
 * left out when empty, and in XML each list sits inside its own wrapper element. onlineState
 * defaults to ALL and orderMode defaults to DESCEND, so both are sent unless set to null.
 * terminalSerial is kept out of JSON output. The paging fields start unset and are filled by
 * asRequest, which changes this same object.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OrderMode
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState

/**
 * 终端搜索条件
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "TerminalSearchDescription")
@Keep
class TerminalSearch(
        var terminalName : String? = null,
        var terminalNameLike: String? = null,
        var terminalRemarksLike: String? = null,
        var orgName: String? = null,
        @get:JsonProperty("includeSubOrg")
        @get:JacksonXmlProperty(localName = "includeSubOrg")
        var isSubOrdInclude: Boolean? = null,
        var onlineState: OnlineState? = OnlineState.ALL,
        var softwareVersion: String? = null,
        @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JacksonXmlElementWrapper(localName = "PublishStateList", useWrapping = true)
        @get:JacksonXmlProperty(localName = "publishState")
        var publishStateList: List<PublishState>? = emptyList(),
        @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JacksonXmlElementWrapper(localName = "InsertStateList", useWrapping = true)
        @get:JacksonXmlProperty(localName = "insertState")
        var insertStateList: List<InsertState>? = emptyList(),
        @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JacksonXmlElementWrapper(localName = "PlayStateList", useWrapping = true)
        @get:JacksonXmlProperty(localName = "playState")
        var playStateList: List<PlayState>? = emptyList(),

        var orderMode: OrderMode? = OrderMode.DESCEND,
        @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JacksonXmlElementWrapper(localName = "TerminalNoList", useWrapping = true)
        @get:JacksonXmlProperty(localName = "terminalNo")
        var terminalNoList: List<Int>? = emptyList(),

        @field:JsonIgnore  // 不导出至Json
        var terminalSerial: String? = null
) {

    // Written as maxResults in XML, and stays 0 until asRequest sets it.
    @field:JacksonXmlProperty(localName = "maxResults")
    var maxResult: Int = 0

    // The offset of the first result to return, written as searchResultsPosition in XML.
    @field:JacksonXmlProperty(localName = "searchResultsPosition")
    var searchPosition: Int = 0

    // Starts as an empty string, not null, so NON_NULL still writes it unless asRequest is given
    // null.
    @field:JacksonXmlProperty(localName = "searchID")
    var searchId: String? = ""

    // Sets the three paging values in place and returns this, leaving the filters as they were.
    // One object can therefore be sent page after page: with maxResult 20, position 0 asks for the
    // first 20 results, and position 20 asks for the next 20.
    fun asRequest(searchId: String?,
                  searchPosition: Int,
                  maxResult: Int): TerminalSearch {
        this.searchId = searchId
        this.searchPosition = searchPosition
        this.maxResult = maxResult
        return this
    }

}
