// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/fragment_time_plan_item.xml: views of a fragment whose view is inflated from that layout, found by id.
package kotlinx.android.synthetic.main.fragment_time_plan_item

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.widget.DragFrameLayout
import com.hikvision.ralrato.widget.LockableNestedScrollView

val Fragment.dragFrameLayout: DragFrameLayout get() = view!!.findViewById(R.id.dragFrameLayout)
val Fragment.scrollView: LockableNestedScrollView get() = view!!.findViewById(R.id.scrollView)
val Fragment.fab_add: FloatingActionButton get() = view!!.findViewById(R.id.fab_add)
val Fragment.fab_copy: FloatingActionButton get() = view!!.findViewById(R.id.fab_copy)
val Fragment.fab_empty: FloatingActionButton get() = view!!.findViewById(R.id.fab_empty)
