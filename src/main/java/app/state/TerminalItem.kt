/*
 * Row model for one terminal in the paged list. Setting liveTerminal makes searchResult, also
 * exposed as iconUrl, switch to dataSource.getPicture for that terminal's id and serial number.
 * publishIfNeeded controls when this happens: once per item, and not for offline terminals, unless
 * forced. TerminalItemHolder calls onAction with a menu item id and the terminal.
 */
package app.state

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.common.data.Result
import app.data.picture.TerminalPictureStore
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.dto.terminal.Terminal

class TerminalItem(
    var terminal: Terminal,
    val serialNo: String?,
    val dataSource: TerminalPictureStore,
    val onAction: (Int, Terminal) -> Unit
) : BaseObservable() {
    companion object {
        @ColorInt
        val SELECTED_COLOR = Color.parseColor("#FF007AFE")

        /** Colour of the matched part of a terminal name. */
        @ColorInt
        val highlightColor = SELECTED_COLOR
    }
    /**
     * Becomes true after the first publish, so later unforced calls to publishIfNeeded are
     * skipped.
     */
    var loaded = false

    val liveTerminal = MutableLiveData<Terminal>()

    val searchResult: LiveData<Result<String>> = liveTerminal.switchMap {
        dataSource.getPicture(it.id, it.serialNo, false)
    }

    /**
     * 仅在终端未离线且尚未加载时发布终端数据
     * @param forced 强制发布数据
     */
    fun publishIfNeeded(forced: Boolean = false) {
        if (forced || (!loaded && terminal.onlineState !== OnlineState.OFFLINE)) {
            liveTerminal.value = terminal
            loaded = true
        }
    }

    /** The row's picture. */
    val iconUrl: LiveData<Result<String>>
        get() = searchResult

    /**
     * Two items are equal only when both terminal and serialNo match. hashCode uses terminal
     * alone, which still gives equal items equal hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is TerminalItem && terminal == other.terminal
                && serialNo == other.serialNo
    }

    override fun hashCode() = terminal.hashCode()

    override fun toString() = terminal.toString()
}
