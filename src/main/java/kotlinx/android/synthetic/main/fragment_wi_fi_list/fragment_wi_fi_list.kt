// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_wi_fi_list.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_wi_fi_list

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R

val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)
val Fragment.help: TextView get() = view!!.findViewById(R.id.help)
