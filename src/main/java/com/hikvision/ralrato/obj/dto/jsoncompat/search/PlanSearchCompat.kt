/*
 * Adapts a PlanSearch into the JSON body of a PlanSearchDescription request. The companion from
 * copies every field one to one, so the constructor defaults only apply when the constructor is
 * called directly. Null fields are dropped, and the time span list is also dropped when empty,
 * with each span wrapped by its type name.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.OrderMode
import com.hikvision.ralrato.obj.PlanSortBy
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.search.PlanSearch

/**
 * Called with only taskReleaseState, searchId, maxResult and searchPosition, it sorts by release
 * time in descending order and hides the terminal list. It also omits TimeSpanList, because the
 * empty default fails NON_EMPTY.
 */
@Keep
@JsonRootName("PlanSearchDescription")
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PlanSearchCompat(
        @field:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @field:JsonProperty("TimeSpanList")
        @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
        var timeSpanList: List<TimeSpan>? = emptyList(),

        var sortBy: PlanSortBy? = PlanSortBy.RELEASE_TIME,

        var orderMode: OrderMode? = OrderMode.DESCEND,

        var taskReleaseState: TaskReleaseState?,

        var releaseInfoType: ReleaseInfoType? = null,

        @field:JsonProperty("terminalListHide")
        var isTerminalListHide: Boolean = true,

        @field:JsonProperty("searchID")
        var searchId: String?,

        @field:JsonProperty("maxResults")
        var maxResult: Int,

        @field:JsonProperty("searchResultsPosition")
        var searchPosition: Int
) {
    companion object {
        /**
         * Because sortBy and orderMode are passed straight through, a null in PlanSearch replaces
         * the defaults, and the field is then left out of the JSON.
         */
        fun from(search: PlanSearch): PlanSearchCompat {
            return PlanSearchCompat(
                    timeSpanList = search.timeSpanList,
                    sortBy = search.sortBy,
                    orderMode = search.orderMode,
                    taskReleaseState = search.taskReleaseState,
                    releaseInfoType = search.releaseInfoType,
                    isTerminalListHide = search.isTerminalListHide,
                    searchId = search.searchId,
                    maxResult = search.maxResult,
                    searchPosition = search.searchPosition
            )
        }
    }
}
