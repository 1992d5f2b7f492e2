/*
 * Wraps one terminal from a search as a data-binding row model. checked is a bindable flag whose
 * setter tells onCheckedChange and then refreshes the binding. highlightedName colours the first
 * case-insensitive match of keyword in the terminal name. Equality and hash go by terminal id
 * alone, so two items for the same terminal count as one.
 */
package app.state

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.availableIp
import com.hikvision.ralrato.obj.dto.terminal.Terminal
import java.util.Locale

class SearchResultItem(
        val terminal: Terminal,
        private val keyword: String?,
        private val onCheckedChange: (Boolean, SearchResultItem) -> Unit
) : BaseObservable() {

    /**
     * 高亮文字颜色
     */
    @ColorInt
    val highlightColor = Color.parseColor("#FF007AFE")

    var checked = false
        @Bindable
        get() = field
        set(value) {
            // The value is stored first, so onCheckedChange already sees the new state on the item
            // it receives.
            field = value
            onCheckedChange.invoke(value, this)
            notifyPropertyChanged(BR.checked)
        }

    /**
     * 将终端名字中的搜索关键字高亮
     */
    fun highlightedName(): CharSequence = keyword?.let {
        val span = ForegroundColorSpan(highlightColor)
        val name = terminal.terminalName.orEmpty()
        // Both sides are lowercased with Locale.ROOT so the match ignores case. For keyword "lob"
        // and name "Lobby", start is 0 and the span covers "Lob".
        val start = name.toLowerCase(Locale.ROOT).indexOf(keyword.toLowerCase(Locale.ROOT))
        if (start >= 0) {
            SpannableString(name).also {
                it.setSpan(span, start, start + keyword.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        } else name
    } ?: terminal.terminalName.orEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultItem) return false
        if (terminal.id != other.terminal.id) return false
        return true
    }

    fun serialAndIp() = "${terminal.serialNo}/${terminal.ipAddress.availableIp}"

    override fun hashCode(): Int = terminal.id.hashCode()

}
