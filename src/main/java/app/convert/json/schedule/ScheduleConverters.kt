package app.convert.json.schedule

import androidx.room.TypeConverter
import com.fasterxml.jackson.databind.ObjectMapper
import com.hikvision.ralrato.obj.ScheduleType
import com.hikvision.ralrato.obj.TerminalType
import com.hikvision.ralrato.obj.dto.schedule.LoopTimeSpan
import com.hikvision.ralrato.room.entity.schedule.DayRoomCompat
import com.hikvision.ralrato.room.entity.schedule.PlaySpanRoomCompat

/**
 * Room schedule 类型转换器聚合。
 *
 * 负责转换的字段和类型：
 * - `List<DayRoomCompat>` ↔ String (JSON)
 * - `List<PlaySpanRoomCompat>` ↔ String (JSON)
 * - `List<LoopTimeSpan>` ↔ String (JSON)
 * - [TerminalType] ↔ String
 * - [ScheduleType] ↔ String
 */
class ScheduleConverters {

    /**
     * Built lazily from JsonMappers.getWrappedMapper instead of a plain ObjectMapper. Every list
     * conversion here shares it through objectMapper().
     */
    private val mapper by lazy { ScheduleMapperProvider.invoke() }

    /**
     * 解析播放时段 JSON 为 [PlaySpanRoomCompat] 列表。
     *
     * @param value JSON 字符串
     * @return 播放时段列表，解析失败返回空
     */
    @TypeConverter
    fun parsePlaySpans(value: String?): List<PlaySpanRoomCompat> =
        try {
            // Any exception, including one from a malformed column, is printed and swallowed, so
            // the caller gets an empty list rather than an error.
            objectMapper().readValue(value, PlaySpanListType())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    /**
     * 将播放时段列表序列化为 JSON。
     */
    @TypeConverter
    fun playSpansToJson(spans: MutableList<PlaySpanRoomCompat>?): String =
        objectMapper().writeValueAsString(spans)

    /**
     * 解析循环时段 JSON 为 [LoopTimeSpan] 列表。
     *
     * @param value JSON 字符串
     * @return 循环时段列表，解析失败返回空
     */
    @TypeConverter
    fun parseLoopTimeSpans(value: String?): List<LoopTimeSpan> =
        try {
            // The type reference asks Jackson for an ArrayList, so the returned list is an
            // ArrayList even though it is typed as List.
            objectMapper().readValue(value, LoopTimeSpanListType())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    /**
     * 将循环时段列表序列化为 JSON。
     */
    @TypeConverter
    fun loopTimeSpansToJson(spans: MutableList<LoopTimeSpan>?): String =
        objectMapper().writeValueAsString(spans)

    /**
     * 将 [TerminalType] 枚举转为字符串。
     */
    @TypeConverter
    fun terminalTypeToString(terminalType: TerminalType?): String? =
        terminalType?.value

    /**
     * 将字符串解析为 [TerminalType] 枚举。
     */
    @TypeConverter
    fun parseTerminalType(value: String): TerminalType? =
        TerminalType.from(value)

    /**
     * 将 [ScheduleType] 枚举转为字符串。
     */
    @TypeConverter
    fun scheduleTypeToString(scheduleType: ScheduleType): String =
        scheduleType.value

    /**
     * 将字符串解析为 [ScheduleType] 枚举。
     */
    @TypeConverter
    fun parseScheduleType(value: String): ScheduleType =
        ScheduleType.from(value)

    /**
     * 将 [DayRoomCompat] 列表序列化为 JSON。
     */
    @TypeConverter
    fun dayRoomsToJson(dayRooms: MutableList<DayRoomCompat>?): String =
        objectMapper().writeValueAsString(dayRooms)

    /**
     * 解析 JSON 为 [DayRoomCompat] 列表。
     */
    @TypeConverter
    fun parseDayRooms(value: String?): List<DayRoomCompat> =
        try {
            // Same fallback as the other parsers: unreadable day data reads back as an empty list,
            // indistinguishable from a stored empty array.
            objectMapper().readValue(value, DayRoomListType())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    /**
     * 辅助方法：提供 ObjectMapper 实例。
     */
    fun objectMapper(): ObjectMapper = mapper
}
