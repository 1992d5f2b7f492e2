/*
 * A selectable, data-bound Wi-Fi row. Every assignment to its checked flag refreshes the binding
 * and calls onCheckedChanged with the new value and the item itself.
 */
package app.wifi.list.item

import androidx.databinding.BaseObservable
import app.state.SelectedTerminalAdapter.SelectableItem
import com.hikvision.focsign.mobile.BR

class WifiItem(
    val signalLevel: Int,
    val ssid: String,
    override val name: String,
    private val secured: Boolean,
    val onCheckedChanged: (Boolean, WifiItem) -> Unit
) : BaseObservable(), SelectableItem {

    var checked: Boolean = false
        /**
         * The JvmName keeps this setter from clashing with setChecked from SelectableItem. Both
         * paths run the notify and the callback, even when the value does not change.
         */
        @JvmName("setCheckedValue") set(value) {
            field = value
            // generated data-binding id of this property
            notifyPropertyChanged(BR.checked)
            onCheckedChanged(value, this)
        }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    val isSecured: Boolean
        get() {
            return secured
        }
}
