/*
 * Reads a PlanSearchResult response and unwraps it into the PlanSearchResult model. Each plan
 * arrives under MatchElementList as an object with a single MatchElement key, which the nested
 * MatchElement class models. toPlanSearchResult then strips that wrapper from each plan.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.plan.Plan
import com.hikvision.ralrato.obj.dto.search.PlanSearchResult
import com.hikvision.ralrato.obj.dto.search.SearchResponseStatus

@Keep
@JsonTypeName("PlanSearchResult")
class PlanSearchResultCompat(
        @field:JsonProperty("searchID")
        var searchId: String?,

        @field:JsonProperty("responseStatus")
        var isSuccess: Boolean,

        @field:JsonProperty("responseStatusString")
        var responseStatus: SearchResponseStatus?,

        var totalMatches: Int,

        var numOfMatches: Int,

        @field:JsonProperty("MatchElementList")
        var resultList: List<MatchElement> = emptyList()
) {
    /**
     * Unlike the material result, a null responseStatus is passed on rather than asserted. A
     * missing searchID becomes an empty string, and the plans keep their list order.
     */
    fun toPlanSearchResult(): PlanSearchResult {
        return PlanSearchResult(
                searchId = searchId.orEmpty(),
                isSuccess = isSuccess,
                responseStatus = responseStatus,
                totalMatches = totalMatches,
                numOfMatches = numOfMatches,
                resultList = resultList.map { it.plan }
        )
    }

    /**
     * Wraps a single plan under a `MatchElement` node.
     */
    @Keep
    class MatchElement(
            @field:JsonProperty("MatchElement")
            var plan: Plan
    )
}
