/*
 * Lets the fragment manager build the day and weekly plan fragments, which need the content
 * fragment's view model factory as a constructor argument.
 */
package app.di.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment
import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimeWeeklyPlanFragment

class TimePlanFragmentFactory(
    private val fragment: TimePlanContentFragment
) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return if (className == DayPlanFragment::class.java.name) {
            DayPlanFragment(fragment.viewModelFactory)
        } else if (className == TimeWeeklyPlanFragment::class.java.name) {
            TimeWeeklyPlanFragment(fragment.viewModelFactory)
        } else {
            // Any other class name falls back to the default factory, which needs a no-argument
            // constructor.
            super.instantiate(classLoader, className)
        }
    }
}
