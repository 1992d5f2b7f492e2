/*
 * Holds login settings for Jackson JSON mapping, with port defaulting to 8000 and directPort to
 * 8002; unknown JSON keys are skipped when reading.
 */
package com.hikvision.ralrato.obj.vo

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * verifyCode and verificationMark are ignored by Jackson both when writing and when reading, so
 * they are kept only in memory.
 */
@JsonIgnoreProperties(ignoreUnknown = true, value = ["verifyCode", "verificationMark"])
@Keep
data class LoginInfo(
    var ip: String = "",
    var port: Int = 8000,
    var name: String = "",
    var password: String = "",
    var isAutoLogin: Boolean = false,
    var isHttps: Boolean = false,
    var verifyCode: String? = null,
    var verificationMark: String? = null,
    var directIp: String = "",
    var directPort: Int = 8002
)
