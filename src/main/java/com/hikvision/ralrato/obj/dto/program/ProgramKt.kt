/*
 * Converts between pixel sizes and ProgramResolution. createResolution maps four standard sizes to
 * named presets and any other size to the self-defined preset. requireResolution gets a
 * width-height pair back, using the explicit dimensions before the preset name.
 */
@file:JvmName("ProgramKt")

package com.hikvision.ralrato.obj.dto.program

import com.hikvision.ralrato.obj.Resolution

fun createResolution(width: Int, height: Int): ProgramResolution {
    // Orientation matters, so 1920x1080 and 1080x1920 give different presets, while 1280x720 falls
    // through to R_SELF_DEFINE and keeps its own width and height.
    return if (width == 1920 && height == 1080) {
        ProgramResolution(resolutionName = Resolution.R_1920_1080, imageWidth = 1920, imageHeight = 1080)
    } else if (width == 1080 && height == 1920) {
        ProgramResolution(resolutionName = Resolution.R_1080_1920, imageWidth = 1080, imageHeight = 1920)
    } else if (width == 3840 && height == 2160) {
        ProgramResolution(resolutionName = Resolution.R_3840_2160, imageWidth = 3840, imageHeight = 2160)
    } else if (width == 2160 && height == 3840) {
        ProgramResolution(resolutionName = Resolution.R_2160_3840, imageWidth = 2160, imageHeight = 3840)
    } else {
        ProgramResolution(resolutionName = Resolution.R_SELF_DEFINE, imageWidth = width, imageHeight = height)
    }
}

fun ProgramResolution.requireResolution(): Pair<Int, Int> {
    val imageWidth = this.imageWidth
    val imageHeight = this.imageHeight
    if (imageWidth != null && imageHeight != null) {
        return imageWidth to imageHeight
    } else {
        val resolutionName = this.resolutionName
        if (resolutionName != null && resolutionName != Resolution.R_SELF_DEFINE) {
            // Expects the preset value to be two integers joined by "*", so 1920 and 1080 for
            // 1920*1080; any other form makes the index access or toInt throw.
            return (resolutionName.value.split("*").let {
                it[0].toInt() to it[1].toInt()
            })
        }
    }
    throw IllegalArgumentException("未知分辨率")
}
