// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/number_image.xml: views inside a view inflated from that layout, found by id.
package kotlinx.android.synthetic.main.number_image.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.focsign.mobile.R

val View.materialImage: ImageView get() = findViewById(R.id.materialImage)
val View.numberText: TextView get() = findViewById(R.id.numberText)
