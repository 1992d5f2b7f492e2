/*
 * A checkable plan row, observable by data binding, which reports each check change to the
 * callback it was built with.
 */
package app.provider.release.task

import app.state.SelectedTerminalAdapter
import com.hikvision.focsign.mobile.BR
import com.hikvision.ralrato.obj.dto.plan.Plan
import androidx.databinding.BaseObservable

class SelectablePlanItem(val plan: Plan, val onCheckedChange: (Boolean, SelectablePlanItem) -> Unit) : BaseObservable(), ReleaseItem, SelectedTerminalAdapter.SelectableItem {

    @JvmField
    var checked: Boolean = false

    @JvmField val statusItem = ReleaseStatusItem(plan)

    override val name: String? get() {
        return plan.scheduleName
    }

    /**
     * There is no old-value check: setting the same value again still notifies and calls
     * onCheckedChange, and the view notification always comes before the callback.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Notify bound views that the checked property changed
        this.notifyPropertyChanged(BR.checked)
        onCheckedChange(checked, this)
    }

    /**
     * Equality and hash follow the plan only, so two items for equal plans match whatever their
     * checked state or callback.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        return if (other is SelectablePlanItem) {
            plan == other.plan
        } else false
    }

    override fun hashCode(): Int {
        return plan.hashCode()
    }

    override val title: String get() {
        return statusItem.releaseDate
    }

    override fun setSticky(sticky: Boolean) {
        statusItem.setSticky(sticky)
    }


}
