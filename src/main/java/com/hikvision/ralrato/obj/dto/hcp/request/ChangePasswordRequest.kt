/*
 * Carries the old and new passwords with a CryptoSID value, nested under ChangePasswordRequest
 * when the mapper wraps root values.
 */
package com.hikvision.ralrato.obj.dto.hcp.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@JsonRootName("ChangePasswordRequest")
data class ChangePasswordRequest(
    @JsonProperty("OldPassword") val oldPassword: String?,
    @JsonProperty("NewPassword") val newPassword: String?,
    @JsonProperty("CryptoSID") val cryptoSid: String?,
)
