/*
 * Pairs a window id with a material number under the "WindowInfo" type name.
 */
package com.hikvision.ralrato.obj.dto.material

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("WindowInfo")
@Keep
data class WindowInfo(
    val id: Int,
    val materialNo: Int
) {
    /**
     * No-arg form for Jackson; both values are 0.
     */
    constructor() : this(0, 0)
}
