/*
 * Message placement choices; Jackson writes each constant as its lowercase value string.
 */
package com.hikvision.ralrato.obj.dto.terminal

import com.fasterxml.jackson.annotation.JsonValue

enum class MessagePosition(@get:JsonValue val value: String) {
    TOP("top"), MIDDLE("middle"), BOTTOM("bottom");
}
