/*
 * Maps program and schedule searches to and from the JSON shapes that Jackson reads and writes.
 * ProgramSearchCompat.from copies a ProgramSearch into the outgoing request body. It drops
 * shareProperty when it is ALL and always sends the default application type list. Null fields are
 * never written, and empty lists are not written either.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import com.hikvision.ralrato.obj.dto.TimeSpan
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.ProgramNo
import com.hikvision.ralrato.obj.dto.program.ProgramResolution
import com.hikvision.ralrato.obj.dto.search.ProgramSearch

/*
	将 ProgramSearch 转换为 JSON形式的类，便于Jackson转换
 */
@Keep
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonRootName("ProgramMoreSearchDescription")
data class ProgramSearchCompat(

        @field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        @field:JsonProperty("ApproveStateList")
        @field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
        val approveState: List<ApproveState>?,

        val shareProperty: ShareProperty?,

        val programName: String?,

        val programNameLike: String?,

        @field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        @field:JsonProperty("ProgramNoList")
        val programIdList: List<ProgramNo>?,

        @field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        @field:JsonProperty("ResolutionList")
        @field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
        val resolution: List<ProgramResolution>?,

        @field:JsonInclude(value = JsonInclude.Include.NON_EMPTY)
        @field:JsonProperty("TimeSpanList")
        @field:JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
        val timeSpanList: List<TimeSpan>?,

        @field:JsonProperty("searchID")
        val searchId: String?,

        @field:JsonProperty("maxResults")
        val maxResult: Int,

        @field:JsonProperty("searchResultsPosition")
        val searchPosition: Int,

        // 缺省的应用类型列表
        @field:JsonProperty("ApplicationTypeList")
        val applicationTypeList: List<ApplicationType>? = listOf(
                ApplicationType("normal"),
                ApplicationType("signIn"),
                ApplicationType("peopleConting"),
                ApplicationType("doubleSide"))
) {
	// The companion holds the only conversion path from the domain search into this request form.
	companion object {
		/**
		 * Because applicationTypeList is not passed, every request built here carries the four
		 * default types. A null programIdList stays null and is omitted from the JSON.
		 */
		inline fun from(search: ProgramSearch): ProgramSearchCompat {
			// Each program id goes through toInt() and is wrapped in ProgramNo. Wrapped-object
			// type info then puts each list element under its type name, for example an
			// ApproveState element keyed by that type's name.
			return ProgramSearchCompat(
					approveState = search.approveState,
					// 为全部类型时不传该字段
					shareProperty = if (search.shareProperty == ShareProperty.ALL) null else search.shareProperty,
					programName = search.programName,
					programNameLike = search.programNameLike,
					programIdList = search.programIdList?.map { ProgramNo(it.toInt()) },
					resolution = search.resolution,
					timeSpanList = search.timeSpanList,
					searchId = search.searchId,
					maxResult = search.maxResult,
					searchPosition = search.searchPosition
			)
		}
	}
}
