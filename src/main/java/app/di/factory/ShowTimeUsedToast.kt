/*
 * Shows the toast saying the chosen time is taken by another time plan, for the weekly plan day
 * page.
 */
package app.di.factory

import com.hjq.toast.ToastUtils
import com.hikvision.focsign.mobile.R

class ShowTimeUsedToast(private val fragment: WeeklyPlanItemFragment) :
    () -> Unit {
    override fun invoke() {
        ToastUtils.show(R.string.kTimeUsedByOtherTimePlan)
    }

}
