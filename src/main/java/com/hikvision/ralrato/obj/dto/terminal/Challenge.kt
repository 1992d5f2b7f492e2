package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 获取激活终端时的一串key值
 */
@JsonIgnoreProperties
@Keep
data class Challenge(
        var key: String? = null
)
