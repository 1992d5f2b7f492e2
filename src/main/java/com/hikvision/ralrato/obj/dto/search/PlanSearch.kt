/*
 * Describes one plan search request that is serialized to XML, with the filter criteria passed to
 * the constructor and the paging fields set afterwards through asRequest. Because maxResult,
 * searchPosition and searchId are declared in the class body, the explicit equals, hashCode and
 * toString ignore them, so two pages of the same query compare equal. The class-level NON_NULL
 * setting leaves any null filter out of the output, and timeSpanList is also left out when empty,
 * which is its default.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty
import com.hikvision.ralrato.obj.OrderMode
import com.hikvision.ralrato.obj.PlanSortBy
import com.hikvision.ralrato.obj.ReleaseInfoType
import com.hikvision.ralrato.obj.TaskReleaseState
import com.hikvision.ralrato.obj.dto.TimeSpan

/**
 * 方案搜索请求.
 *
 * @property [maxResult] 最大返回数量
 * @property [searchPosition] 搜索开始位置
 * @property [searchId] 搜索标识
 * @property [timeSpanList] 搜索的时间范围
 * @property [sortBy] 排序字段
 * @property [orderMode] 排序模式
 * @property [taskReleaseState] 方案状态类型
 * @property [releaseInfoType] 发布信息类型
 * @property [isTerminalListHide] 是否隐藏使用方案的终端列表
 */
@Keep
@JsonInclude(JsonInclude.Include.NON_NULL)
data class PlanSearch(
        @get:JsonInclude(JsonInclude.Include.NON_EMPTY)
        @get:JacksonXmlElementWrapper(localName = "TimeSpanList", useWrapping = true)
        @get:JacksonXmlProperty(localName = "TimeSpan")
        val timeSpanList: List<TimeSpan>? = emptyList(),
        val sortBy: PlanSortBy? = PlanSortBy.RELEASE_TIME,
        val orderMode: OrderMode? = OrderMode.DESCEND,
        val taskReleaseState: TaskReleaseState?,
        val releaseInfoType: ReleaseInfoType? = null,
        @get:JacksonXmlProperty(localName = "terminalListHide")
        val isTerminalListHide: Boolean = true
) {
    @JacksonXmlProperty(localName = "maxResults")
    var maxResult = 0

    @JacksonXmlProperty(localName = "searchResultsPosition")
    var searchPosition = 0

    @JacksonXmlProperty(localName = "searchID")
    var searchId = ""

    /**
     * Writes all three paging fields onto this same instance and returns it, so a caller can build
     * the filter once and chain it for each page. No copy is made, and because these fields are
     * public vars they can also be set directly.
     */
    fun asRequest(searchId: String, searchPosition: Int, maxResult: Int) =
            apply {
                this.searchId = searchId
                this.searchPosition = searchPosition
                this.maxResult = maxResult
            }

    override fun equals(other: Any?) =
            this === other ||
            other is PlanSearch &&
            timeSpanList == other.timeSpanList &&
            sortBy == other.sortBy &&
            orderMode == other.orderMode &&
            taskReleaseState == other.taskReleaseState &&
            releaseInfoType == other.releaseInfoType &&
            isTerminalListHide == other.isTerminalListHide

    /**
     * Kotlin's null-safe hashCode makes a null filter contribute 0, and the Boolean adds 1 for
     * true and 0 for false. The paging fields are left out to match equals, so calling asRequest
     * does not change the hash of an instance already stored in a hash set.
     */
    override fun hashCode() =
            (((((timeSpanList.hashCode() * 31 +
            sortBy.hashCode()) * 31 +
            orderMode.hashCode()) * 31 +
            taskReleaseState.hashCode()) * 31 +
            releaseInfoType.hashCode()) * 31 +
            (if (isTerminalListHide) 1 else 0))

    override fun toString() = "PlanSearch(timeSpanList=${timeSpanList}, " +
                              "sortBy=${sortBy}, orderMode=${orderMode}, " +
                              "taskReleaseState=${taskReleaseState}, " +
                              "releaseInfoType=${releaseInfoType}, " +
                              "isTerminalListHide=${isTerminalListHide})"
}
