/*
 * Carries verification-code data as three nullable strings, each defaulting to null; JsonTypeName
 * sets VerificationInfo as its type id, the wrapper key HcpResponse's typed Data field uses.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonTypeName("VerificationInfo")
class Captcha(
    @JsonProperty("VerificationCodeImage")
    val verificationCodeImage: String? = null,

    @JsonProperty("VerifyCode")
    val verifyCode: String? = null,

    @JsonProperty("VerificationMark")
    val verificationMark: String? = null
)
