/*
 * Shows the same time-already-used toast for the day plan page.
 */
package app.di.factory

import com.hjq.toast.ToastUtils
import com.hikvision.focsign.mobile.R

class ShowTimeUsedToastForPage(private val owner: DayPlanFragment) :
    () -> Unit {
    override fun invoke() {
        ToastUtils.show(R.string.kTimeUsedByOtherTimePlan)
    }
}
