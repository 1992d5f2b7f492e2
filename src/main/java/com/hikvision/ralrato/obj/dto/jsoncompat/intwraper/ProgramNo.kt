package com.hikvision.ralrato.obj.dto.jsoncompat.intwraper

import androidx.annotation.Keep

/**
 * No of Program.
 */
@Keep
class ProgramNo(val programNo: Int)
