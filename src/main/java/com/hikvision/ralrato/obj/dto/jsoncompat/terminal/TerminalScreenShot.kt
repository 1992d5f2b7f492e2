/*
 * Screenshot request whose taskId defaults to a fresh random UUID for each instance and whose
 * screenType defaults to first.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.terminal

import com.fasterxml.jackson.annotation.JsonRootName
import java.util.UUID

@JsonRootName("ScreenShot")
data class TerminalScreenShot(
    val taskId: String? = UUID.randomUUID().toString(),
    val screenType: String? = "first",
)
