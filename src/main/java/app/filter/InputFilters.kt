/*
 * Static helpers that EditText InputFilter lambdas call with the inserted source and the current
 * dest. Each returns source to accept the edit or an empty string to drop it, and since a deletion
 * arrives as an empty source, returning empty lets it through. Length checks encode source
 * followed by all of dest in GB2312, where an ASCII letter takes one byte and a Chinese character
 * two.
 */
package app.filter

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import app.error.SpecialCharChecker
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import java.nio.charset.Charset
import java.util.regex.Pattern

/**
 * 全局输入过滤器 — 按 GB2312 字节数限制编辑框输入。
 *
 * 字符校验交给 [app.error.SpecialCharChecker]。
 */
object InputFilters {

    /** GB2312 编码（用于字节计数） */
    val CHARSET: Charset = Charset.forName("GB2312")

    /** Emoji 范围正则（U+1F000-U+1F3FF, U+1F400-U+1F7FF, U+2600-U+27FF） */
    private val EMOJI_PATTERN: Pattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    /**
     * 限制 64 字节长度 + 字符校验，拒绝空白输入。
     */

    @JvmStatic
    fun limitBytes64Special(source: CharSequence, dest: Spanned): CharSequence {
        return when {
            dest.isEmpty() && source.isBlank() -> ""
            !SpecialCharChecker.isAllowedText(source.toString()) || source.isBlank() -> ""
            else -> {
                val str = source.toString() + dest.toString()
                // Example: a dest of 30 Chinese characters is 60 bytes, and typing "abcde" adds 5
                // for a total of 65, which is over 64, so the input is dropped.
                if (str.toByteArray(CHARSET).size <= 64) source else ""
            }
        }
    }

    /**
     * 限制 32 字节长度 + 字符校验。
     */

    @JvmStatic
    fun limitBytes32(source: CharSequence, dest: Spanned): CharSequence {
        if (!SpecialCharChecker.isAllowedShortText(source.toString())) return ""
        return if ((source.toString() + dest.toString()).toByteArray(CHARSET).size <= 32)
            source else ""
    }

    /**
     * 限制小于 17 字节长度 + 字符校验。
     */

    @JvmStatic
    fun limitBytesBelow17(source: CharSequence, dest: Spanned): CharSequence {
        if (!SpecialCharChecker.isAllowedShortText(source.toString())) return ""
        return if ((source.toString() + dest.toString()).toByteArray(CHARSET).size < 17)
            source else ""
    }

    /**
     * 限制 64 字节长度 + 字符校验，或允许空白。
     */

    @JvmStatic
    fun limitBytes64OrBlank(source: CharSequence, dest: Spanned): CharSequence {
        return when {
            // Blank input skips the character check and meets only the byte limit, which is what
            // sets this helper apart from limitBytes64Special.
            !SpecialCharChecker.isAllowedText(source.toString()) && !source.isBlank() -> ""
            else -> {
                val str = source.toString() + dest.toString()
                if (str.toByteArray(CHARSET).size <= 64) source else ""
            }
        }
    }

    /**
     * 限制 32 字节长度，且 [SpecialCharChecker.hasDisallowedChars] 不成立时才接受输入。
     */
    @JvmStatic
    fun limitBytes32Unless(source: CharSequence, dest: Spanned): CharSequence {
        return when {
            // Only a blank first entry is refused; blank text typed into a non-empty field goes on
            // to the later checks.
            dest.isEmpty() && source.isBlank() -> ""
            SpecialCharChecker.hasDisallowedChars(source.toString()) -> ""
            else -> {
                val str = source.toString() + dest.toString()
                if (str.toByteArray(CHARSET).size <= 32) source else ""
            }
        }
    }

    /**
     * 全量过滤 — 字节上限（超出时提示）+ Emoji + 字符校验。
     */

    @JvmStatic
    fun filterAll(source: CharSequence, dest: Spanned): CharSequence {
        val str = source.toString() + dest.toString()
        // Length is checked first, so the toast appears only for the 512-byte limit; the emoji and
        // character rejections below drop input silently.
        if (str.toByteArray(CHARSET).size > 512) {
            ToastUtils.show(R.string.kCharacterExceedMax)
            return ""
        }
        // find() matches anywhere, so one emoji in pasted text drops the whole paste.
        if (EMOJI_PATTERN.matcher(source).find()) return ""
        if (!SpecialCharChecker.isAllowedText(source.toString())) return ""
        return source
    }

    /**
     * 限制小于 64 字节长度 + 字符校验。
     */

    @JvmStatic
    fun limitBytesBelow64(source: CharSequence, dest: Spanned): CharSequence {
        if (!SpecialCharChecker.isAllowedShortText(source.toString())) return ""
        return if ((source.toString() + dest.toString()).toByteArray(CHARSET).size < 64)
            source else ""
    }

    /**
     * 位置仅允许 0~3（最多 4 位）。
     */

    @JvmStatic
    fun limitIndex4(source: CharSequence, dest: Spanned, dstart: Int): CharSequence {
        if (!SpecialCharChecker.isAllowedIndexInput(source.toString())) return ""
        // Only the position where the insertion starts is tested, not the resulting length: with
        // "123" and the cursor at 3 a digit is accepted, but at 4 it is not.
        return if (dstart < 4) source else ""
    }

    /**
     * 位置仅允许 0~29（最多 30 位）。
     */

    @JvmStatic
    fun limitIndex30(source: CharSequence, dest: Spanned, dstart: Int): CharSequence {
        if (!SpecialCharChecker.isAllowedIndexInput(source.toString())) return ""
        return if (dstart < 30) source else ""
    }

    /**
     * 限制最大字节数，并要求通过 [SpecialCharChecker.isAllowedText] 校验。
     */

    @JvmStatic
    fun byteLengthFilter(maxBytes: Int): InputFilter {
        return InputFilter { source, _, _, dest, _, _ ->
            if (SpecialCharChecker.isAllowedText(source.toString())) {
                val str = source.toString() + dest.toString()
                if (str.toByteArray(CHARSET).size <= maxBytes) return@InputFilter source
            }
            ""
        }
    }

    /**
     * 端口号输入过滤：最多 5 位数字，取值范围 [1, 65535]，首位不能为 0。
     */
    @JvmStatic
    fun portFilter(source: CharSequence, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        if (dstart >= 5) return ""
        if (!TextUtils.isDigitsOnly(source)) return ""
        // An empty field refuses only a lone "0"; any other digits pass without the range check
        // below.
        if (dest.isEmpty()) {
            return if (source.toString() == "0") "" else source
        }
        // Example: dest "6553" with source "6" appended gives 65536, which is outside 1..65535, so
        // the digit is refused.
        val text = dest.toString().substring(0, dstart) + source.toString() + dest.toString().substring(dend)
        // text is the field as it would read after the edit; toIntOrNull gives null for empty or
        // too-long text, which becomes 0 and is refused.
        val portNum = text.toIntOrNull() ?: 0
        // A leading zero is refused even when the number is in range: "080" fails although 80 lies
        // in 1..65535.
        return if (!text.startsWith("0") && portNum in 1..65535) source else ""
    }
}
