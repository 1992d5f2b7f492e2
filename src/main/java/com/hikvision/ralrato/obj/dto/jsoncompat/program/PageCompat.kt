/*
 * Converts between the Page model and its JSON form, where basic info sits under PageBasicInfo and
 * windows under WindowsList, with each window converted through WindowCompat.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo

@JsonTypeName("Page")
@Keep
class PageCompat(
    var id: Int = 0,

    @JsonProperty("PageBasicInfo")
    var pageInfo: PageInfo? = null,

    @JsonProperty("WindowsList")
    @JsonTypeInfo(include = JsonTypeInfo.As.WRAPPER_OBJECT, use = JsonTypeInfo.Id.NAME)
    var windowList: List<WindowCompat>? = null
) {


    /**
     * A missing WindowsList gives the Page an empty window list rather than null.
     */
    fun toPage(): Page = Page(id, pageInfo, windowList?.map { it.toWindow() } ?: emptyList())


    companion object {
        // Because orEmpty runs before map, from never leaves windowList null.
        fun from(page: Page): PageCompat = with(page) {
            PageCompat(
                id,
                pageInfo,
                windowList.orEmpty().map { WindowCompat.from(it) }
            )
        }

    }
}
