/*
 * Builds the schedule search request that Jackson writes under the root name
 * ScheduleMoreSearchDescription. from copies every ScheduleSearch field across unchanged. The
 * three list fields use wrapped-object type info and are left out when null or empty. There is no
 * class-level NON_NULL here, so whether null names or shareProperty are written depends on the
 * mapper's settings.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.search.ScheduleSearch

/**
 * searchId is non-null here, unlike in the program request. The list fields default to empty
 * lists, which serialize to nothing.
 */
@JsonRootName("ScheduleMoreSearchDescription")
class ScheduleSearchCompat(
		var scheduleName: String? = null,
		var scheduleNameLike: String? = null,
		var shareProperty: ShareProperty? = null,

		@field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
		@field:JsonProperty("ScheduleTypeList")
		@field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
		var scheduleTypeList: List<ScheduleType>? = emptyList(),

		@field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
		@field:JsonProperty("ApproveStateList")
		@field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
		var approveStateList: List<ApproveState>? = emptyList(),

		@field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
		@field:JsonProperty("TimeSpanList")
		@field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
		var timeSpanList: List<TimeSpan>? = emptyList(),

		@field:JsonProperty("searchID") var searchId: String,
		@field:JsonProperty("maxResults") var maxResult: Int,
		@field:JsonProperty("searchResultsPosition") var searchPosition: Int
) {
	/**
	 * This is the single factory from the domain schedule search.
	 */
	companion object {
		/**
		 * shareProperty is passed through as it is, including ALL. The program request turns ALL
		 * into null instead.
		 */
		inline fun from(search: ScheduleSearch): ScheduleSearchCompat {
			// With maxResult 20 and searchPosition 40, the body asks for up to twenty matches
			// starting at offset forty.
			return ScheduleSearchCompat(
					scheduleName = search.scheduleName,
					scheduleNameLike = search.scheduleNameLike,
					shareProperty = search.shareProperty,
					scheduleTypeList = search.scheduleTypeList,
					approveStateList = search.approveStateList,
					timeSpanList = search.timeSpanList,
					searchId = search.searchId,
					maxResult = search.maxResult,
					searchPosition = search.searchPosition
			)
		}
	}
}
