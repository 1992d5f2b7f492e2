package com.hikvision.ralrato.obj.dto.terminal

import androidx.annotation.Keep

/**
 * 终端分辨率
 *
 * @property width [Int] 宽度
 * @property height [Int] 高度
 */

@Keep
data class TerminalResolution(
    var width: Int = 0,
    var height: Int = 0
)
