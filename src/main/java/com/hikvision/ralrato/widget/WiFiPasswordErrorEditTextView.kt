/*
 * Shows a password input with an error state, built from a merged layout whose children are looked
 * up through a SparseArray cache. Input is limited by PasswordFilter. setError switches the
 * message, the outline drawable and the clear button together. The clear button empties the field
 * and hides itself.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.filter.InputFilters
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.R.id

class WiFiPasswordErrorEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defstyleAttr: Int = 0
) : FrameLayout(context, attrs, defstyleAttr) {


    /**
     * Created lazily by findCachedView and stays null until the first lookup.
     */
    private var viewCache: SparseArray<View>? = null

    fun getPassword(): String {
        return (findCachedView(R.id.passwordView) as AppCompatEditText).text.toString()
    }

    /**
     * A null msg hides the message and the clear button and restores the normal outline; any
     * non-null msg shows both and uses the error outline.
     */
    fun setError(msg: String?) {
        (findCachedView(R.id.errorMessage) as TextView).visibility = if (msg != null) View.VISIBLE else View.GONE
        (findCachedView(R.id.errorMessage) as TextView)
                .text = msg
        (findCachedView(R.id.editTextOutline) as LinearLayout)
                .setBackgroundResource(
                        if (msg != null) {
                            R.drawable.password_edittext_outline
                        } else {
                            R.drawable.password_edittext_outline_normal
                        }

                )
        (findCachedView(R.id.clear) as ImageView).visibility = if (msg != null) View.VISIBLE else View.GONE

    }

    init {
        // The children must exist before any findCachedView call below; it runs first in init for
        // that reason.
        View.inflate(context, R.layout.view_merge_error_text, this)
        (findCachedView(R.id.clear) as ImageView).setOnClickListener {
            (findCachedView(R.id.passwordView) as AppCompatEditText).setText(null)
            (findCachedView(R.id.clear) as ImageView).visibility = View.GONE
        }
        (findCachedView(R.id.editTextOutline) as LinearLayout).setBackgroundResource(R.drawable.password_edittext_outline_normal)
        (findCachedView(R.id.clear) as ImageView).visibility = View.GONE
        (findCachedView(R.id.passwordView) as AppCompatEditText).filters = arrayOf(PasswordFilter)
    }

    object PasswordFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Null source or dest is passed through unchanged; otherwise the result of
            // InputFilters.limitBytesBelow64 replaces the typed text.
            return if (source == null || dest == null) source else InputFilters.limitBytesBelow64(source, dest)
        }
    }
    /**
     * A miss falls back to findViewById and stores the result; a null result is stored too, but
     * because get returns null again it is looked up anew on the next call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = SparseArray()
        }
        var cachedView: View? = viewCache?.get(id)
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache?.put(id, cachedView)
        }
        return cachedView
    }
}
