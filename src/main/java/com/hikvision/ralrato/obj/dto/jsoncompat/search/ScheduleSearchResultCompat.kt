/*
 * Reads a schedule search response and converts it into the domain ScheduleSearchResult. Each
 * MatchElement entry yields one PlaySchedule.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.jsoncompat.schedule.PlayScheduleCompat
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus

/**
 * This class does not set ignoreUnknown, so extra response fields fail or pass according to the
 * mapper's configuration.
 */
@Keep
@JsonTypeName("ScheduleSearchResult")
class ScheduleSearchResultCompat(
		@field:JsonProperty("searchID") val searchId: String?,

		@field:JsonProperty("responseStatus")
		val isSuccess: Boolean,

		@field:JsonProperty("responseStatusString")
		val responseStatus: SearchResponseStatus?,

		val totalMatches: Int,

		val numOfMatches: Int,

		@field:JsonProperty("MatchElementList")
		val resultList: List<MatchElement> = emptyList()
) {
	
	/**
	 * searchId passes through and may stay null, unlike the program result, which turns it into an
	 * empty string.
	 */
	inline fun toScheduleSearchResult(): ScheduleSearchResult {
		// Match order from the response is kept.
		return ScheduleSearchResult(
				searchId = searchId,
				isSuccess = isSuccess,
				responseStatus = responseStatus,
				totalMatches = totalMatches,
				numOfMatches = numOfMatches,
				resultList = resultList.map { it.playSchedule.toPlaySchedule() }
		)
	}

	/**
	 * Each entry nests the schedule under the "MatchElement" key.
	 */
	@Keep
	class MatchElement(@field:JsonProperty("MatchElement") val playSchedule: PlayScheduleCompat)
}
