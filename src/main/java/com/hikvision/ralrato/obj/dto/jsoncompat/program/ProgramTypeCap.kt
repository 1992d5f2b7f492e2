package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * programType属性
 */
@Keep
data class ProgramTypeCap(@JsonProperty("@opt") val opt : String? = null)
