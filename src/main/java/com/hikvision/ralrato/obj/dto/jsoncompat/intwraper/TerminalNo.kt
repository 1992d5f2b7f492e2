package com.hikvision.ralrato.obj.dto.jsoncompat.intwraper

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * No of terminal.
 */
@Keep
@JsonTypeName("terminalNo")
class TerminalNo(val terminalNo: Int)
