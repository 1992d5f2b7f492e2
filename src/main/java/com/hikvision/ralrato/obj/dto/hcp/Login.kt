/*
 * Holds a Login payload, with type id Login for HcpResponse's wrapped Data: session and user
 * identity, nested Permission and EncryptInfo objects, and several integer fields. Nullable fields
 * default to null and integers to 0, and as data classes they get value equality and copy.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonTypeName("Login")
data class Login(
    @JsonProperty("SID")
    val sessionId: String? = null,

    @JsonProperty("Certificate")
    val certificate: String? = null,

    @JsonProperty("UserID")
    val userId: Int = 0,

    @JsonProperty("UserType")
    val userType: Int = 0,

    @JsonProperty("Permission")
    val permission: Permission? = null,

    @JsonProperty("SecurityLibVersion")
    val securityLibVersion: String? = null,

    @JsonProperty("TimeZones")
    val timeZones: Int = 0,

    @JsonProperty("EncryInfo")
    val encryptInfo: EncryptInfo? = null,

    @JsonProperty("RemainingLoginNumber")
    val remainingLoginNumber: Int = 0
) {
    /**
     * Groups three permission strings, kept as raw text without parsing.
     */
    @Keep
    data class Permission(
        @JsonProperty("WebClientPermission")
        val webClientPermission: String? = null,

        @JsonProperty("ControlClientPermission")
        val controlClientPermission: String? = null,

        @JsonProperty("ResourcePermission")
        val resourcePermission: String? = null
    )

    /**
     * Groups the Challenge string with the Iterations and EncryMode integers read from the
     * EncryInfo key.
     */
    @Keep
    data class EncryptInfo(
        @JsonProperty("Challenge")
        val challenge: String? = null,

        @JsonProperty("Iterations")
        val iterations: Int = 0,

        @JsonProperty("EncryMode")
        val encryptMode: Int = 0
    )
}
