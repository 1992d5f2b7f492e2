// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/item_select_pic_pop.xml: views inside a view inflated from that layout, found by id.
package kotlinx.android.synthetic.main.item_select_pic_pop.view

import android.view.View
import android.widget.TextView
import com.hikvision.focsign.mobile.R

val View.nameText: TextView get() = findViewById(R.id.nameText)
val View.duration: TextView get() = findViewById(R.id.duration)
