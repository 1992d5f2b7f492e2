package com.hikvision.ralrato.obj.dto.program

import com.hikvision.ralrato.obj.Resolution

/**
 * Width and height of a program's resolution: a preset name gives its own size, any other needs
 * both image sizes. A missing resolution or size throws.
 */
fun ProgramResolution?.requireResolution(): Pair<Int, Int> {
    val resolution = requireNotNull(this) { "program without resolution" }
    return when (resolution.resolutionName) {
        Resolution.R_1920_1080 -> 1920 to 1080
        Resolution.R_1080_1920 -> 1080 to 1920
        Resolution.R_3840_2160 -> 3840 to 2160
        Resolution.R_2160_3840 -> 2160 to 3840
        else -> requireNotNull(resolution.imageWidth) to requireNotNull(resolution.imageHeight)
    }
}

@JvmName("requireResolutionOf")
fun requireResolution(resolution: ProgramResolution?): Pair<Int, Int> = resolution.requireResolution()
