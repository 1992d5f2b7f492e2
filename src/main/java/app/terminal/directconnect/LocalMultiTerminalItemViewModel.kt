package app.terminal.directconnect

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.state.SelectedTerminalAdapter
import com.hikvision.focsign.mobile.BR

/**
 * One checkable saved terminal on the batch-remove screen. signalLevel holds the terminal id,
 * which the screen collects from the checked items.
 */
class LocalMultiTerminalItemViewModel(
    val signalLevel: Int,
    val serialNo: String?,
    override val name: String?,
    val displayName: CharSequence,
    private val onCheckedChanged: (Boolean, LocalMultiTerminalItemViewModel) -> Unit
) : BaseObservable(), SelectedTerminalAdapter.SelectableItem {

    /**
     * Every change notifies the binding and then onCheckedChanged.
     */
    private var checkedState = false

    @Bindable
    fun getChecked(): Boolean = checkedState

    override fun setChecked(value: Boolean) {
        checkedState = value
        notifyPropertyChanged(BR.checked)
        onCheckedChanged(value, this)
    }

    /** Saved terminals carry no lock, so none is secured. */
    fun isSecured(): Boolean = false
}
