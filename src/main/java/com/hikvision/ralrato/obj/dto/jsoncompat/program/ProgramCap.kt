package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * 节目能力集
 *
 */
@Keep
@JsonTypeName("Program")
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProgramCap(
    @JsonProperty("programType")
    var programType: ProgramTypeCap? = null
)
