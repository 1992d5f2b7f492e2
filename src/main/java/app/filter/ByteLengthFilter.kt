package app.filter

import android.text.InputFilter
import android.text.Spanned

/**
 * 字节长度过滤器 — 按 GB2312 字节数而非字符数限制输入。
 *
 * 与 [InputFilters.byteLengthFilter] 类似，但可拒绝空白输入。
 *
 * @param maxBytes 最大字节数
 * @param allowEmptyInput 为 false 时拒绝空白输入
 */
class ByteLengthFilter(
    private val maxBytes: Int,
    private val allowEmptyInput: Boolean
) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Measures source plus all of dest in GB2312 bytes, including any range being replaced.
        val str = source.toString() + dest.toString()
        val bytes = str.toByteArray(InputFilters.CHARSET)

        // Rejects the whole insertion; nothing is cut to fit.
        if (bytes.size > maxBytes || (!allowEmptyInput && source.isBlank())) {
            return ""
        }
        return source
    }
}
