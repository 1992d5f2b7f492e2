package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * 添加节目返回
 */
@JsonTypeName("ProgramInfo")
@Keep
data class AddProgram(
    var id: Int = 0
)
