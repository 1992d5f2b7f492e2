/*
 * Request body for a verification code image for one user name, nested under
 * VerificationCodeImageRequest when the mapper wraps root values.
 */
package com.hikvision.ralrato.obj.dto.hcp.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

/**
 * Type defaults to 0 and ClientType to 2, so callers usually pass only the user name.
 */
@Keep
@JsonRootName("VerificationCodeImageRequest")
class CaptchaRequest (
    @JsonProperty("UserName") val userName: String?,


    /**
     * type
     *
     * 验证码类型
     */
    @JsonProperty("Type") val type: Int = 0,

    /**
     * clientType
     *
     * 客户端类型
     */
    @JsonProperty("ClientType") val clientType: Int = 2,
)
