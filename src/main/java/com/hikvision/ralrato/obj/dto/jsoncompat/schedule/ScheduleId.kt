/*
 * Holds one schedule id, defaulting to 0, with type name scheduleInfo.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonTypeName

@JsonTypeName("scheduleInfo")
@Keep
data class ScheduleId(var id : Int = 0)
