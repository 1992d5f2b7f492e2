package app.di.factory

import com.hikvision.ralrato.obj.dto.directconnect.TimePlanType
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment
import widget.dialog.SimpleDialog

/**
 * Confirm handler for switching plan type. It sets the view model's plan type and discards the
 * spans stored for the plan type being switched to.
 */
class ChangePlanTypeListener(
    private val parent: TimePlanContentFragment,
    private val planType: TimePlanType
) : SimpleDialog.OnButtonClickListener {
    override fun onButtonClick(it: SimpleDialog) {
        parent.viewModel.planType = planType
        val transaction = parent.childFragmentManager.beginTransaction()
        if (planType == TimePlanType.DAY) {
            // Switching to DAY starts from an empty day list.
            parent.viewModel.daySpanList = arrayListOf()
            parent.showDayTab(transaction)
        } else {
            parent.viewModel.selectedIndex = 0
            parent.viewModel.weekSpanLists = ArrayList()
            parent.viewModel.saveResultEvent.value = true
            parent.showWeeklyTab(transaction)
        }
        // The show*Tab call adds its operations to this transaction, so the commit must come after
        // it.
        transaction.commit()
        it.dismissWithAnimation(false)
    }
}
