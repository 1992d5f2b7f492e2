// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_input_web_url.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_input_web_url

import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.TwoTextItemView

val Fragment.webName: TwoTextItemView get() = view!!.findViewById(R.id.webName)
val Fragment.webUrl: EditText get() = view!!.findViewById(R.id.webUrl)
val Fragment.confirm: Button get() = view!!.findViewById(R.id.confirm)
