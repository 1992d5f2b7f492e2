// Stand-in for the extension properties the removed Kotlin Android Extensions plugin generated from
// layout/view_merge_error_text.xml: views inside a view inflated from that layout, found by id.
package kotlinx.android.synthetic.main.view_merge_error_text.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.hikvision.focsign.mobile.R

val View.editTextOutline: LinearLayout get() = findViewById(R.id.editTextOutline)
val View.passwordView: AppCompatEditText get() = findViewById(R.id.passwordView)
val View.clear: ImageView get() = findViewById(R.id.clear)
val View.errorMessage: TextView get() = findViewById(R.id.errorMessage)
