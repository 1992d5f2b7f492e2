/*
 * Holds one terminal type string, as sent in TerminalTypeList.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.search

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("terminalType")
@Keep
data class TerminalType(val terminalType: String?)
