// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_time_weekly_plan.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_time_weekly_plan

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hikvision.focsign.mobile.R

val Fragment.tabs: TabLayout get() = view!!.findViewById(R.id.tabs)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
