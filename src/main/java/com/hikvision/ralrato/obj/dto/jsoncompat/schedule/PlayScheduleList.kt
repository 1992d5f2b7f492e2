/*
 * Wraps a list of PlayScheduleId values under the JSON key PlayScheduleIdList; null when not set.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.schedule

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.PlayScheduleId

@Keep
class PlayScheduleList(
    @field:JsonProperty("PlayScheduleIdList")
    var playScheduleId: List<PlayScheduleId>? = null
)
