/*
 * Describes a status envelope declared under root name ResponseStatus, pairing an error code and
 * module with optional cascading error text and a typed Data payload read through
 * EmptyToNullWrapperObjectDeserializer.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.hikvision.ralrato.obj.deserializer.EmptyToNullWrapperObjectDeserializer

@Keep
@JsonRootName(value = "ResponseStatus")
data class HcpResponse<T>(
    @JsonProperty("Data")
    @JsonTypeInfo(
        include = JsonTypeInfo.As.WRAPPER_OBJECT, // Indicate the JSON has object wrapper.
        use = JsonTypeInfo.Id.NAME
    )
    @JsonDeserialize(using = EmptyToNullWrapperObjectDeserializer::class)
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
