/*
 * Maps the TerminalMgrCap capability object to three Boolean fields, each bound to its isSupport
 * key, and skips keys it does not know.
 */
package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName

@Keep
@JsonRootName("TerminalMgrCap")
@JsonIgnoreProperties(ignoreUnknown = true)
data class TerminalMangerCap(
    @field:JsonProperty("isSupportISUPKey")
    var isIsupKeySupported: Boolean,
    @field:JsonProperty("isSupportResolution")
    var isSupportResolution: Boolean,
    @field:JsonProperty("isSupportShowMode")
    var isSupportShowMode: Boolean
) {

    /**
     * Builds an instance with all three flags false, which is the state when no values are set.
     */
    constructor() : this(false, false, false)
}
