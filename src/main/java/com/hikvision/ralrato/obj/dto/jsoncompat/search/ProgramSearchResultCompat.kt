/*
 * Reads a program search response and converts it into the domain ProgramSearchResult. Each
 * MatchElement entry is unwrapped and its ProgramCompat turned into a program.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.jsoncompat.program.ProgramCompat
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus

@Keep
@JsonTypeName("ProgramSearchResult")
@JsonIgnoreProperties(ignoreUnknown = true)
class ProgramSearchResultCompat(

        // 成员为搜索ID，可为空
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
	 * A null searchId becomes an empty string, so callers always get a non-null id. An absent
	 * MatchElementList gives an empty result list.
	 */
	inline fun toProgramSearchResult(): ProgramSearchResult {
		// Matches are converted in response order.
		return ProgramSearchResult(
				searchId = searchId.orEmpty(),
				isSuccess = isSuccess,
				responseStatus = responseStatus,
				totalMatches = totalMatches,
				numOfMatches = numOfMatches,
				resultList = resultList.map { it.program.toProgram() }
		)
	}

	/**
	 * Each list entry nests the program under the "MatchElement" key, so this wrapper is needed to
	 * reach it.
	 */
	@Keep
	@JsonIgnoreProperties(ignoreUnknown = true)
	class MatchElement(

			@field:JsonProperty("MatchElement")
			val program: ProgramCompat
	)
}
