/*
 * These extension functions convert between the parcelable PageVo and the Page and PageInfo
 * objects. The flat page fields are packed into PageInfo, and the colour int is wrapped in
 * RgbColor.
 */
@file:JvmName("PageVoKt")

package com.hikvision.ralrato.obj.vo.program

import com.hikvision.ralrato.obj.dto.page.Page
import com.hikvision.ralrato.obj.dto.page.PageInfo
import com.hikvision.ralrato.obj.dto.terminal.RgbColor

fun PageVo.asPage(): Page {
    return Page(
        id = this.id,
        pageInfo = PageInfo(
            pageName = this.pageName,
            backgroundColor = RgbColor(this.backgroundColor),
            playDurationMode = this.playDurationMode,
            playDuration = this.playDuration,
            playCount = this.playCount,
            switchDuration = this.switchDuration,
            switchEffect = this.switchEffect,
            backgroundPicture = this.background,
            backgroundPicPath = this.backgroundPicPath
        ),
        windowList = this.windows.map(WindowVo::asWindow)
    )
}

/**
 * Each !! throws NullPointerException when pageInfo, its backgroundColor or its playDurationMode
 * is null. A null pageName becomes an empty string, and the result always has an empty window list
 * whatever windowList holds.
 */
fun Page.asVo(): PageVo {
    return PageVo(
        id = this.id,
        pageName = this.pageInfo!!.pageName ?: "",
        backgroundColor = this.pageInfo!!.backgroundColor!!.rgb,
        background = this.pageInfo!!.backgroundPicture,
        playDuration = this.pageInfo!!.playDuration,
        playCount = this.pageInfo!!.playCount,
        switchDuration = this.pageInfo!!.switchDuration,
        playDurationMode = this.pageInfo!!.playDurationMode!!,
        switchEffect = this.pageInfo!!.switchEffect,
        backgroundPicPath = this.pageInfo!!.backgroundPicPath,
        windows = emptyList()
    )
}
