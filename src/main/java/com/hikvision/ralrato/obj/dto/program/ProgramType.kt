package com.hikvision.ralrato.obj.dto.program

import androidx.annotation.Keep

/**
 * @description :节目类型
 */
@Keep
enum class ProgramType {
    /**单屏节目*/
    SingleSide,
    /**双屏节目*/
    DoubleSide
}
