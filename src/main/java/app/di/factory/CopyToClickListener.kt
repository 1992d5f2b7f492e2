/*
 * Opens a multiple-choice dialog of week days. Once the user confirms a non-empty choice, it
 * passes that choice and the view model's selectedIndex to copyToWeekdays.
 */
package app.di.factory

import android.view.View
import app.popup.PopupLauncher
import com.hikvision.focsign.mobile.R

class CopyToClickListener(private val fragment: WeeklyPlanItemFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        PopupLauncher.showCheckedDialog(
            fragment.requireContext(),
            fragment.getString(R.string.kCopyTo),
            fragment.weekItems
        ) { checkedItems: List<app.popup.MultipleCheckedDialog.CheckedItem<com.hikvision.ralrato.obj.WeekType>> ->
            if (checkedItems.isNotEmpty()) {
                // The backup list is replaced rather than appended to, so it holds exactly the
                // latest confirmed choice. An empty choice leaves both the backup and the plan
                // untouched.
                fragment.weekItemsBackup.clear()
                fragment.weekItemsBackup.addAll(checkedItems)
                fragment.viewModel.copyToWeekdays(
                    fragment.weekItemsBackup,
                    fragment.viewModel.selectedIndex
                )
            }
        }
    }

}
