// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/web_program_setting_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.web_program_setting_fragment

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R

val Fragment.htmlRoot: FrameLayout get() = view!!.findViewById(R.id.htmlRoot)
val Fragment.defaultMaterialName: TextView get() = view!!.findViewById(R.id.defaultMaterialName)
val Fragment.imageCount: ImageView get() = view!!.findViewById(R.id.imageCount)
val Fragment.duration: TextView get() = view!!.findViewById(R.id.duration)
val Fragment.confirm: Button get() = view!!.findViewById(R.id.confirm)
