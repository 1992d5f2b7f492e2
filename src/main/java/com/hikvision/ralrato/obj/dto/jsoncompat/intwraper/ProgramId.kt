package com.hikvision.ralrato.obj.dto.jsoncompat.intwraper

import androidx.annotation.Keep

/**
 * Id of program.
 */
@Keep
class ProgramId(val programId: Int)
