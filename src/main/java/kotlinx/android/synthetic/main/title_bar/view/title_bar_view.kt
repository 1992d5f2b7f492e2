// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/title_bar.xml: views inside a view inflated from that layout, found by id.
package kotlinx.android.synthetic.main.title_bar.view

import android.view.View
import android.widget.ImageView
import com.hikvision.focsign.mobile.R

val View.backButton: ImageView get() = findViewById(R.id.backButton)
