package com.hikvision.ralrato.obj.dto.jsoncompat.intwraper

import androidx.annotation.Keep

/**
 * Id of play schedule.
 */
@Keep
class PlayScheduleId(val playScheduleId: Int)
