// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_server_material.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_server_material

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R

val Fragment.materialList: RecyclerView get() = view!!.findViewById(R.id.materialList)
