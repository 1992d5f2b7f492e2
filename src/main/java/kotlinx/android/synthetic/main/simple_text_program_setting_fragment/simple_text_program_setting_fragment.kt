// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/simple_text_program_setting_fragment.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.simple_text_program_setting_fragment

import android.widget.Button
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R

val Fragment.textColorMore: RadioButton get() = view!!.findViewById(R.id.textColorMore)
val Fragment.backgroundColorMore: RadioButton get() = view!!.findViewById(R.id.backgroundColorMore)
val Fragment.confirm: Button get() = view!!.findViewById(R.id.confirm)
