/*
 * Carries program ids under the JSON key ProgramIdList, null when none given.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
class ProgramIdList(@JsonProperty("ProgramIdList") val programId : List<ProgramId>? = null)
