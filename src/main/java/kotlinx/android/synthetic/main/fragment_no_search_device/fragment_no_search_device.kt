// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_no_search_device.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_no_search_device

import android.widget.Button
import androidx.fragment.app.Fragment
import com.hikvision.focsign.mobile.R

val Fragment.goConnect: Button get() = view!!.findViewById(R.id.goConnect)
