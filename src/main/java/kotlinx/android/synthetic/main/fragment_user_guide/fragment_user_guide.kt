// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_user_guide.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_user_guide

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.Indicator

val Fragment.jump: TextView get() = view!!.findViewById(R.id.jump)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
val Fragment.indicatorView: Indicator get() = view!!.findViewById(R.id.indicatorView)
