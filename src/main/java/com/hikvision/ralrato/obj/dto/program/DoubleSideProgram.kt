package com.hikvision.ralrato.obj.dto.program

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * @description :节目列表中，双面屏节目信息
 */

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName(value = "DoubleSideProgram")
data class DoubleSideProgram (
    val firstScreenProgramNo : Int,
    val secondScreenProgramNo : Int
)
