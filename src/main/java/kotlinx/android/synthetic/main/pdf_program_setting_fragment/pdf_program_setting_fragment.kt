// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/pdf_program_setting_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.pdf_program_setting_fragment

import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.TwoTextItemView

val Fragment.windowMaterial: TextView get() = view!!.findViewById(R.id.windowMaterial)
val Fragment.materialList: RecyclerView get() = view!!.findViewById(R.id.materialList)
val Fragment.duration: TwoTextItemView get() = view!!.findViewById(R.id.duration)
val Fragment.pageDuration: TwoTextItemView get() = view!!.findViewById(R.id.pageDuration)
val Fragment.confirm: Button get() = view!!.findViewById(R.id.confirm)
