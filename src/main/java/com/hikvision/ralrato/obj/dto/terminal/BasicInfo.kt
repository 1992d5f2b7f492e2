package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 终端基本信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class BasicInfo(
        var version: String? = null,//终端版本
        var hardwareVersion: String? = null,//硬件版本
        var systemVersion: String? = null,//系统版本
        var characteristicCode: String? = null,//特征码
        var registerTime: String? = null//注册时间
)
