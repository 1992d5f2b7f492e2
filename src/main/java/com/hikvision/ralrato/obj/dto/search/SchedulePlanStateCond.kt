/*
 * Holds the condition for querying the release state of one schedule plan, using Jackson's JSON
 * annotations. The @JsonIgnore on planId keeps it out of the serialized body, yet it still takes
 * part in equals and hashCode, so conditions for different plans differ. Only asRequest can set
 * the paging fields, and unknown properties are skipped when reading.
 */
package com.hikvision.ralrato.obj.dto.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.TaskReleaseState

/**
 * 方案发布状态搜索条件.
 *
 * @property [maxResult] 最大返回数量
 * @property [searchPosition] 搜索开始位置
 * @property [planId] 方案ID
 * @property [releaseResult] 发布结果
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName(value = "SchedulePlanStateCond")
data class SchedulePlanStateCond(
        @field:JsonIgnore
        val planId: Int,
        val releaseResult: List<TaskReleaseState>?
) {
    @JsonProperty(value = "maxResults")
    var maxResult = 0
        private set

    @JsonProperty(value = "searchResultPosition")
    var searchPosition = 0
        private set

    /**
     * Sets the result offset and page size on this instance and returns it. Unlike the other
     * search requests, this one takes no search ID.
     */
    fun asRequest(searchPosition: Int, maxResult: Int) =
            apply {
                this.searchPosition = searchPosition
                this.maxResult = maxResult
            }

    override fun equals(other: Any?) =
            this === other ||
            other is SchedulePlanStateCond &&
            planId == other.planId &&
            releaseResult == other.releaseResult

    override fun hashCode() =
            planId.hashCode() * 31 + releaseResult.hashCode()

    override fun toString() =
            "SchedulePlanStateCond(planId=${planId}, releaseResult=${releaseResult})"
}
