/*
 * Holds the capability limits for insert play: an IntRange for taskName and per-item effect
 * limits, type-named InsertPlayCap.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.IntRange

@Keep
@JsonTypeName("InsertPlayCap")
class InsertPlayCapability(
    var taskName: IntRange?,
    var insertInfoList: List<InsertInfoCapability>?
)
