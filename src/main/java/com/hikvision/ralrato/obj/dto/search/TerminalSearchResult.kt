package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.dto.terminal.Terminal

/**
 * 针对[Terminal]的搜索结果
 */
@JacksonXmlRootElement(localName = "TerminalSearchResult") // 根节点名
@Keep
class TerminalSearchResult(
        @field:JacksonXmlProperty(localName = "searchID")
        override var searchId: String?,
        @field:JacksonXmlProperty(localName = "responseStatus")
        override var isSuccess: Boolean,
        @field:JacksonXmlProperty(localName = "responseStatusString")
        override var responseStatus: SearchResponseStatus?,
        override var totalMatches: Int,
        override var numOfMatches: Int,
        @field:JacksonXmlElementWrapper(localName = "TerminalInfoList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "TerminalInfo")
        override var resultList: List<Terminal> = emptyList(),

        var totalOnlineNum: Int,
        var totalNum: Int
): SearchResult<Terminal> {

    /**
     * Lets Jackson create an empty instance and then set the vars. resultList starts empty here,
     * so it stays empty if the response has no TerminalInfoList.
     */
    constructor() : this(null, false, null, 0, 0, emptyList(), 0, 0)

}
