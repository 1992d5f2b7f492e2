/*
 * Row model for a checkable terminal. Setting liveTerminal makes searchResult switch to that
 * terminal's picture from dataSource. publishIfOnline guards that load so it runs at most once,
 * and not for an offline terminal, unless forced. setChecked stores the flag, refreshes the
 * binding, then tells onCheckedChange. Equality and hash go by the wrapped terminal.
 */
package app.state

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.common.data.Result
import app.data.picture.TerminalPictureStore
import app.state.SelectedTerminalAdapter.SelectableItem
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.OnlineState
import com.hikvision.ralrato.obj.dto.terminal.Terminal

class SelectableTerminal(
    val terminal: Terminal,
    val dataSource: TerminalPictureStore,
    private val onCheckedChange: (Boolean, SelectableTerminal) -> Unit
) :
    BaseObservable(), SelectableItem{
    /**
     * Becomes true after the first publish and stops publishIfOnline from starting the picture
     * load again.
     */
    var loaded = false

    @JvmField
    @Bindable
    var checked = false

    override val name: String?
        get() = terminal.terminalName

    val liveTerminal = MutableLiveData<Terminal>()

    /**
     * 获取缩略图
     */
    val searchResult: LiveData<Result<String>> = liveTerminal.switchMap {
        dataSource.getPicture(it.id, it.serialNo, false)
    }

    /**
     * 仅在终端未离线且尚未加载时发布终端数据
     * @param forced 强制发布数据
     */
    fun publishIfOnline(forced: Boolean = false) {
        // Example: an unloaded online terminal is published and loaded becomes true, so the next
        // unforced call does nothing. An OFFLINE terminal is published only with forced = true.
        if (forced || (!loaded && terminal.onlineState !== OnlineState.OFFLINE)) {
            liveTerminal.value = terminal
            loaded = true
        }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        notifyPropertyChanged(BR.checked)
        onCheckedChange.invoke(checked, this)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return other is SelectableTerminal && terminal == other.terminal
    }

    override fun hashCode() = terminal.hashCode()
}
