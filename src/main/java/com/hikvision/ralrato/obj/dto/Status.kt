/*
 * Holds one status entry decoded from JSON by Jackson; fields absent from the input keep their
 * zero or null defaults.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and the key errorMsg fills errorMessage.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class Status(
    val index: Int = 0,
    val statusCode: Int = 0,
    val statusString: String? = null,
    val subStatusCode: String? = null,
    val errorCode: Int = 0,
    @JsonProperty("errorMsg")
    val errorMessage: String? = null,
    val id: String? = null
)
