package app.convert.json.schedule

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.room.entity.schedule.PlaySpanRoomCompat

/**
 * Jackson 类型引用，将 JSON 反序列化为 ArrayList&lt;PlaySpanRoomCompat&gt;。
 */
internal class PlaySpanListType : TypeReference<ArrayList<PlaySpanRoomCompat>>()
