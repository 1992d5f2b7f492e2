/*
 * Converts DateTime to and from epoch milliseconds, the two enums to and from their value strings,
 * and List<Int> to and from JSON through a mapper built on first use.
 */
package app.convert.json

import com.hikvision.ralrato.obj.ApproveState
import com.hikvision.ralrato.obj.ShareProperty
import org.joda.time.DateTime

/**
 * Room 类型转换器：List&lt;Int&gt;（JSON）、[ApproveState]、[ShareProperty] 与 [DateTime] 的互转。
 */
class JsonConverters {
    private val mapper by lazy { ObjectMapperProvider.invoke() }

    // ── Long ──

    fun wrapLong(value: Long): DateTime = DateTime(value)

    fun unwrapLong(b: DateTime): Long = b.millis

    // ── ShareProperty ──

    fun parseShareProperty(value: String): ShareProperty =
        ShareProperty.from(value)

    fun sharePropertyToString(value: ShareProperty): String = value.value

    // ── ApproveState ──

    fun parseApproveState(value: String): ApproveState =
        ApproveState.from(value)

    fun approveStateToString(value: ApproveState): String = value.value

    // ── List<Int> ──

    fun parseIntList(value: String?): List<Int> =
        try {
            mapper.readValue(value, IntegerListType())
        } catch (e: Exception) {
            e.printStackTrace()
            // Any read failure, including malformed text, is printed and read as an empty list
            // rather than thrown.
            emptyList()
        }

    /**
     * A null list is written as the text null.
     */
    fun toJson(value: List<Int>?): String? =
        mapper.writeValueAsString(value)
}
