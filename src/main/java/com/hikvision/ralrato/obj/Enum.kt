/*
 * Turns a Resolution into a ProgramResolution with its fixed pair of sizes, taking custom sizes
 * from the arguments.
 */
package com.hikvision.ralrato.obj

import com.hikvision.ralrato.obj.dto.program.ProgramResolution

fun Resolution.asProgramResolution(w: Int? = 0, h: Int? = 0): ProgramResolution {
    return when (this) {
        Resolution.R_1080_1920 -> ProgramResolution(this, 1080, 1920)
        Resolution.R_1920_1080 -> ProgramResolution(this, 1920, 1080)
        Resolution.R_3840_2160 -> ProgramResolution(this, 3840, 2160)
        Resolution.R_2160_3840 -> ProgramResolution(this, 2160, 3840)
        // Only this branch uses w and h, which default to 0.
        Resolution.R_SELF_DEFINE -> ProgramResolution(this, w, h)
        else -> throw NoWhenBranchMatchedException()
    }
}
