// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_terminal_list.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_terminal_list

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.BottomTabBar

val Fragment.tabView: BottomTabBar get() = view!!.findViewById(R.id.tabView)

val Fragment.btnBack: TextView get() = view!!.findViewById(R.id.btnBack)

val Fragment.btnCancelSelect: TextView get() = view!!.findViewById(R.id.btnCancelSelect)

val Fragment.btnCancel: TextView get() = view!!.findViewById(R.id.btnCancel)

val Fragment.btnConfirm: TextView get() = view!!.findViewById(R.id.btnConfirm)
