// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_schedule_list.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_schedule_list

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.BottomTabBar
import com.hikvision.ralrato.widget.SelectAnchorView

val Fragment.tabView: BottomTabBar get() = view!!.findViewById(R.id.tabView)
val Fragment.popAnchor: SelectAnchorView get() = view!!.findViewById(R.id.popAnchor)
