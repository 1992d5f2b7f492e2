/*
 * Mirrors HcpResponse with the same ResponseStatus fields, but Data has no type-info wrapper or
 * custom deserializer, so the payload is read as the bare object without a named key.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonRootName(value = "ResponseStatus")
data class HcpResponseCompat<T>(
    @JsonProperty("Data")
    val data: T?,

    @JsonProperty("ErrorCode")
    val errorCode: Int,

    @JsonProperty("ErrorModule")
    val errorModule: Int,

    @JsonProperty("CascadingErrorInfo")
    val cascadingErrorInfo: String? = ""
) {
    // Empty constructor; every field keeps its JVM default (cascadingErrorInfo stays null).
    constructor() : this(null, 0, 0, null)
}
