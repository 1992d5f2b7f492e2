// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/txt_program_setting_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.txt_program_setting_fragment

import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.TwoTextItemView

val Fragment.textColorMore: RadioButton get() = view!!.findViewById(R.id.textColorMore)
val Fragment.backgroundColorMore: RadioButton get() = view!!.findViewById(R.id.backgroundColorMore)
val Fragment.playTime: TwoTextItemView get() = view!!.findViewById(R.id.playTime)
val Fragment.materialList: RecyclerView get() = view!!.findViewById(R.id.materialList)
val Fragment.confirm: Button get() = view!!.findViewById(R.id.confirm)
