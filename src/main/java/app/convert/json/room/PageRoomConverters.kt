package app.convert.json.room

import androidx.room.TypeConverter
import com.hikvision.ralrato.room.entity.program.PageRoom

/**
 * [PageRoom] 列表的 Room 类型转换器。
 *
 * 将 JSON 字符串 ↔ `List&lt;PageRoom&gt;` 互转，反序列化失败时返回空列表。
 */
class PageRoomConverters {

    /**
     * The mapper is built on first use, so an instance that never converts never allocates one.
     */
    private val mapper by lazy { PageRoomMapperProvider.invoke() }

    // ── JSON ↔ Room 转换 ──

    /**
     * 解析 JSON 为 [List<PageRoom>]。
     *
     * @param value JSON 字符串
     * @return 解析后的列表，失败则返回空列表
     */
    @TypeConverter
    fun parsePageRooms(value: String?): List<PageRoom> =
        try {
            // A failed parse is printed and swallowed, so a corrupt column reads back the same as
            // no pages.
            mapper.readValue(value, PageRoomListType())
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }

    /**
     * 将 [List<PageRoom>] 序列化为 JSON 字符串。
     *
     * @param value 页面列表
     * @return JSON 字符串
     */
    @TypeConverter
    fun toJson(value: MutableList<PageRoom>?): String =
        mapper.writeValueAsString(value)
}
