package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 终端激活信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class ActivateInfo(
        var password: String? = null
)
