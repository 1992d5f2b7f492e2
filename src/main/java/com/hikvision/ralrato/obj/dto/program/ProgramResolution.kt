/*
 * ProgramResolution holds a program's resolution as an optional preset name plus an optional pixel
 * width and height; null fields are left out on output and unknown input fields are ignored.
 */
package com.hikvision.ralrato.obj.dto.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.Resolution

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
/**
 * 节目分辨率
 */
@JsonTypeName("Resolution")
data class ProgramResolution(
        val resolutionName: Resolution?,
        val imageWidth: Int?,
        val imageHeight: Int?)
