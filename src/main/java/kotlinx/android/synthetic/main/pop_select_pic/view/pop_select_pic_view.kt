// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/pop_select_pic.xml: views inside a view inflated from that layout, found by id.
package kotlinx.android.synthetic.main.pop_select_pic.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.focsign.mobile.R

val View.title: TextView get() = findViewById(R.id.title)
val View.clear: TextView get() = findViewById(R.id.clear)
val View.selectedItems: RecyclerView get() = findViewById(R.id.selectedItems)
