/*
 * Builds the request body for a terminal search from a TerminalSearch, using the root name
 * TerminalSearchDescription when the mapper wraps root values. The companion factory copies each
 * field in constructor order. It replaces a null online state with ALL, a null order mode with
 * DESCEND and null lists with empty ones. Properties that are null are left out of the JSON, and
 * empty lists are left out too. Each element of the three state lists is written inside an object
 * keyed by its type name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonInclude.Include
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.InsertState
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.OrderMode
import com.hikvision.ralrato.obj.PlayState
import com.hikvision.ralrato.obj.PublishState
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.TerminalNo
import com.hikvision.ralrato.obj.dto.search.TerminalSearch

/**
 * The class-level NON_NULL drops null properties. The per-field NON_EMPTY settings on the lists
 * override it, so an empty list is also omitted rather than sent as an empty array.
 */
@JsonInclude(Include.NON_NULL)
@JsonRootName("TerminalSearchDescription")
@Keep
class TerminalSearchCompat(
    var terminalName: String? = null,
    var terminalNameLike: String? = null,
    var terminalRemarksLike: String? = null,
    var orgName: String? = null,
    @field:JsonProperty("includeSubArea") var isSubOrdInclude: Boolean? = null,
    var onlineState: OnlineState = OnlineState.ALL,
    var softwareVersion: String? = null,
    @field:JsonInclude(Include.NON_EMPTY)
    @field:JsonProperty("PublishStateList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    ) var publishStateList: List<PublishState> = emptyList(),

    @field:JsonInclude(Include.NON_EMPTY)
    @field:JsonProperty("InsertStateList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    ) var insertStateList: List<InsertState> = emptyList(),

    @field:JsonInclude(Include.NON_EMPTY)
    @field:JsonProperty("PlayStateList")
    @field:JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT,
        use = JsonTypeInfo.Id.NAME
    ) var playStateList: List<PlayState> = emptyList(),

    var orderMode: OrderMode = OrderMode.DESCEND,

    @field:JsonInclude(Include.NON_EMPTY)
    @field:JsonProperty("TerminalNoList")
    var terminalNoList: List<TerminalNo> = emptyList(),

    @field:JsonProperty("searchID") val searchId: String?,
    @field:JsonProperty("maxResults") val maxResult: Int,
    @field:JsonProperty("searchResultsPosition") val searchPosition: Int,
    @field:JsonInclude(Include.NON_EMPTY)
    @field:JsonProperty("TerminalTypeList")
    val terminalTypeList: List<TerminalType> = listOf(
        TerminalType("normal"),
        TerminalType("decode"),
        TerminalType("touch"),
        TerminalType("decodeTouch"),
        TerminalType("doubleSide")
    )
) {
    // The factory never passes terminalTypeList, so every request built here carries all five
    // default terminal types.
    companion object {
        fun from(search: TerminalSearch): TerminalSearchCompat {
            // A null list becomes empty, and NON_EMPTY then drops TerminalNoList from the JSON.
            // Each entry is turned into an Int with toInt before being wrapped in a TerminalNo.
            val terminalNoList = search.terminalNoList.orEmpty().map { TerminalNo(it.toInt()) }
            // The arguments are positional, so their order must match the constructor parameters
            // exactly. For example, swapping maxResult and searchPosition would still compile but
            // would send the page size as the offset.
            return TerminalSearchCompat(
                search.terminalName,
                search.terminalNameLike,
                search.terminalRemarksLike,
                search.orgName,
                search.isSubOrdInclude,
                search.onlineState ?: OnlineState.ALL,
                search.softwareVersion,
                search.publishStateList.orEmpty(),
                search.insertStateList.orEmpty(),
                search.playStateList.orEmpty(),
                search.orderMode ?: OrderMode.DESCEND,
                terminalNoList,
                search.searchId,
                search.maxResult,
                search.searchPosition
            )
        }
    }
}
