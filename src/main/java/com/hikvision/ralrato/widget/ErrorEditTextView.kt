/*
 * Wraps a password field with an outline, an error message and a clear button. setError drives all
 * three from one nullable hint: non-null shows the message, the error outline and the clear
 * button, and null restores the normal outline and hides both.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.filter.InputFilters
import com.hikvision.focsign.mobile.R
import kotlinx.android.synthetic.main.view_merge_error_text.view.*

class ErrorEditTextView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attr, defStyle) {

    val password: String
        get() = passwordView.text.toString()

    init {
        View.inflate(context, R.layout.view_merge_error_text, this)
        // Clearing empties the field and hides the button; the message and outline stay until
        // setError is called again.
        clear.setOnClickListener {
            passwordView.setText(null)
            clear.visibility = View.GONE
        }
        editTextOutline.setBackgroundResource(R.drawable.password_edittext_outline_normal)
        clear.visibility = View.GONE
        // Each edit goes, with the inserted text and the current content, to
        // InputFilters.limitBytesBelow64; under the InputFilter contract a non-null result
        // replaces the insertion and null accepts it.
        passwordView.filters = arrayOf(InputFilter { source, _, _, dest, _, _ ->
            InputFilters.limitBytesBelow64(source, dest)
        })
    }

    fun setError(hint: String?) {
        errorMessage.visibility = if (hint != null) View.VISIBLE else View.GONE
        errorMessage.text = hint
        editTextOutline.setBackgroundResource(
                if (hint != null) R.drawable.password_edittext_outline
                else R.drawable.password_edittext_outline_normal
        )
        clear.visibility = if (hint != null) View.VISIBLE else View.GONE
    }
}
