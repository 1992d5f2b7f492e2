/*
 * Wraps a single program id, which is 0 unless given.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

@Keep
class ProgramId(val programId : Int = 0)
