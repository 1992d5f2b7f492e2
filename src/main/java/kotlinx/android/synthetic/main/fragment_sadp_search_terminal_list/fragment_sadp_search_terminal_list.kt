// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_sadp_search_terminal_list.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_sadp_search_terminal_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hikvision.focsign.mobile.R

val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)
val Fragment.switchRefresh: SwipeRefreshLayout get() = view!!.findViewById(R.id.switchRefresh)
