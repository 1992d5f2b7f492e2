// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_main.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_main

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.StaticSwitch

val Fragment.drawerLayout: DrawerLayout get() = view!!.findViewById(R.id.drawerLayout)
val Fragment.userName: TextView get() = view!!.findViewById(R.id.userName)
val Fragment.helpDocument: TextView get() = view!!.findViewById(R.id.helpDocument)
val Fragment.backgroundGuard: StaticSwitch get() = view!!.findViewById(R.id.backgroundGuard)
val Fragment.userGuide: TextView get() = view!!.findViewById(R.id.userGuide)
val Fragment.cache: TextView get() = view!!.findViewById(R.id.cache)
val Fragment.about: TextView get() = view!!.findViewById(R.id.about)
val Fragment.exit: TextView get() = view!!.findViewById(R.id.exit)
