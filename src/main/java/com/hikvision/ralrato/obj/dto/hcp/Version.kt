/*
 * Holds version information read from a JSON object whose keys match the JsonProperty names; the
 * numeric fields are Kotlin Ints and the text fields are nullable Strings, so they accept JSON
 * null.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonTypeName("Version")
data class Version (
    @JsonProperty("AccessPort") val accessPort: Int,
    @JsonProperty("AccessType") val accessType: String?,
    @JsonProperty("DisplayVersion") val displayVersion: String?,
    @JsonProperty("Oversea") val oversea: Int,
    @JsonProperty("ProduceName") val produceName: String?,
    @JsonProperty("ProduceType") val produceType: Int,
    @JsonProperty("ProtocolVersion") val protocolVersion: String?,
    @JsonProperty("SoftVersion") val softVersion: String?,
    @JsonProperty("VSMSoftWareType") val vsmSoftWareType: String?,
)
