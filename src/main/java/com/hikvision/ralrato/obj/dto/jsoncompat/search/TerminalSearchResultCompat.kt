/*
 * Reads a terminal search response and converts it into a TerminalSearchResult. JSON properties
 * with no matching field are ignored, and each entry of TerminalInfoList is expected inside an
 * object keyed by its type name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult
import com.hikvision.ralrato.obj.dto.terminal.Terminal

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("TerminalSearchResult")
@Keep
class TerminalSearchResultCompat(
    @field:JsonProperty("searchID") val searchId: String?,
    @field:JsonProperty("responseStatus") val isSuccess: Boolean,
    @field:JsonProperty("responseStatusString") val responseStatus: SearchResponseStatus?,
    val totalMatches: Int,
    val numOfMatches: Int,
    @field:JsonProperty("TerminalInfoList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    ) val resultList: List<Terminal> = emptyList(),
    val totalOnlineNum: Int,//在线终端数量
    val totalNum: Int//终端总数量
) {

    /**
     * Copies every field one-for-one and positionally. The JSON responseStatus flag arrives here
     * as isSuccess, while responseStatusString becomes responseStatus.
     */
    fun toTerminalSearchResult(): TerminalSearchResult {
        return TerminalSearchResult(
            searchId,
            isSuccess,
            responseStatus,
            totalMatches,
            numOfMatches,
            resultList,
            totalOnlineNum,
            totalNum
        )
    }
}
