/*
 * Holds one integer doubleSideNo, which is zero when it is not given.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.program

import androidx.annotation.Keep

@Keep
data class DoubleSideNo(
    var doubleSideNo: Int = 0

)
