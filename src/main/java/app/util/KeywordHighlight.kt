package app.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.util.Locale

/**
 * text with the first case-insensitive match of keyword coloured; text as it is when keyword is
 * blank or absent, "" for a null text.
 */
fun highlightKeyword(text: String?, keyword: String?): CharSequence {
    val value = text.orEmpty()
    if (keyword.isNullOrBlank()) return value
    val start = value.lowercase(Locale.ROOT).indexOf(keyword.lowercase(Locale.ROOT))
    if (start < 0) return value
    return SpannableString(value).apply {
        setSpan(ForegroundColorSpan(Color.parseColor("#FF007AFE")), start, start + keyword.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
