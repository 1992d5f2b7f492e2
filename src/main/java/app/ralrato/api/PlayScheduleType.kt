/*
 * Jackson type token that keeps the PlaySchedule type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule

class PlayScheduleType : TypeReference<PlaySchedule>()
