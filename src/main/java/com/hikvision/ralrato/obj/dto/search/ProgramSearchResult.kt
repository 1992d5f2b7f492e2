package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement
import com.hikvision.ralrato.obj.dto.program.Program

/**
 * 节目搜索结果.
 *
 * @property [searchId] 搜索标识
 * @property [isSuccess] 是否成功
 * @property [responseStatus] 返回结果
 * @property [totalMatches] 满足条件的结果数
 * @property [numOfMatches] 返回结果数
 * @property [resultList] 搜索结果列表
 */
@Keep
@JacksonXmlRootElement(localName = "ProgramSearchResult")
data class ProgramSearchResult(
        @field:JacksonXmlProperty(localName = "searchID")
        override val searchId: String,
        @field:JacksonXmlProperty(localName = "responseStatus")
        override val isSuccess: Boolean,
        @field:JacksonXmlProperty(localName = "responseStatusString")
        override val responseStatus: SearchResponseStatus?,
        override val totalMatches: Int,
        override val numOfMatches: Int,
        @field:JacksonXmlElementWrapper(localName = "MatchElementList", useWrapping = true)
        @field:JacksonXmlProperty(localName = "MatchElement")
        override val resultList: List<Program> = emptyList()
) : SearchResult<Program>
