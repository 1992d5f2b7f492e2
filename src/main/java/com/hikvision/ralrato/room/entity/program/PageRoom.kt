/*
 * Storage form of a page that converts to and from Page, mapping each window through WindowRoom.
 * The no-argument constructor builds a zeroed, null-filled instance for Jackson, and unknown JSON
 * fields are ignored.
 */
package com.hikvision.ralrato.room.entity.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo
import com.hikvision.ralrato.obj.dto.window.Window

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class PageRoom(
    var id: Int,
    var pageInfo: PageInfo?,
    var windowList: List<WindowRoom>?
) {

    constructor() : this(0, null, null)

    /**
     * windowList must be non-null here, because !! throws on null. fromPage turns a null list into
     * an empty one.
     */
    fun toPage(): Page {
        return Page(
            id,
            pageInfo,
            windowList!!.map { it.toWindow() }
        )
    }

    companion object {

        fun fromPage(page: Page): PageRoom {
            return PageRoom(
                page.id,
                page.pageInfo,
                page.windowList.orEmpty().map { WindowRoom.fromWindow(it) }
            )
        }
    }
}
