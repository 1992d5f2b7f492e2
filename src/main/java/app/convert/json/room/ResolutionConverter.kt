package app.convert.json.room

import androidx.room.TypeConverter
import com.hikvision.ralrato.obj.Resolution

/**
 * 分辨率枚举的 Room 类型转换器。
 *
 * - value  → Room 存储值
 * - from(s) → Room 读取解析（null 按空串处理）
 */
class ResolutionConverter {

    @TypeConverter
    fun resolutionToString(response: Resolution?): String? =
        response?.value

    /**
     * A NULL column reaches Resolution.from as an empty string, never as null.
     */
    @TypeConverter
    fun parseResolution(value: String?): Resolution =
        Resolution.from(value ?: "")
}
