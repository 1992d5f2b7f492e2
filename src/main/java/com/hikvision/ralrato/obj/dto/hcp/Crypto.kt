/*
 * Carries a session ID, a crypto key and two integer crypto codes under type id CryptoResponse;
 * the strings default to null and the integers to 0.
 */
package com.hikvision.ralrato.obj.dto.hcp

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeName

@Keep
@JsonTypeName("CryptoResponse")
class Crypto(
    @JsonProperty("SID")
    val sessionId: String? = null,

    @JsonProperty("CryptoType")
    val cryptoType: Int = 0,

    @JsonProperty("CryptoMode")
    val cryptoMode: Int = 0,

    @JsonProperty("CryptoKey")
    val cryptoKey: String? = null
)
