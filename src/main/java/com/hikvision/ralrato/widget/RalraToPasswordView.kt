/*
 * Combines an inflated text field and an eye icon into a password input whose visibility flips on
 * each icon tap. openEye holds the state, and its setter calls updateEyeState to swap the icon
 * drawable and the field's transformation method. Text is read and written straight through the
 * EditText, and each edit is forwarded to onTextChangedListener.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.hikvision.ralrato.R

class RalraToPasswordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The field is looked up on every access, so this always reflects its current contents.
     */
    var text: String
        get() = findViewById<EditText>(R.id.passwordInputText).text.toString()
        set(text) {
            findViewById<EditText>(R.id.passwordInputText).setText(text)
        }

    var onTextChangedListener: ((String) -> Unit)? = null

    /**
     * updateEyeState runs only when the value actually changes.
     */
    private var openEye = false
        set(value) {
            if (field != value) {
                field = value
                updateEyeState()
            }
        }
    private val openEyeDrawable: Drawable?
    private val closeEyeDrawable: Drawable?

    init {
        inflate(context, com.hikvision.focsign.mobile.R.layout.view_password_layout, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RalraToPasswordView, 0, 0)
        // The indices are positions in the R.styleable.RalraToPasswordView array: two drawables
        // and one boolean.
        openEyeDrawable = typedArray.getDrawable(2)
        closeEyeDrawable = typedArray.getDrawable(0)
        openEye = typedArray.getBoolean(1, false)
        // Assigning false leaves the default unchanged, so the setter skips updateEyeState; this
        // call applies the hidden icon and the masking at startup.
        if (!openEye) {
            updateEyeState()
        }
        typedArray.recycle()

        findViewById<ImageView>(R.id.passwordEye).setOnClickListener {
            openEye = !openEye
        }

        findViewById<EditText>(R.id.passwordInputText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including text assigned through the text setter, and
                // passes the whole content.
                onTextChangedListener?.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setFilter(filter: InputFilter) {
        // Replaces every existing filter on the field with this single one.
        findViewById<EditText>(R.id.passwordInputText).filters = arrayOf(filter)
    }

    private fun updateEyeState() {
        if (openEye) {
            findViewById<ImageView>(R.id.passwordEye).setImageDrawable(openEyeDrawable)
            findViewById<EditText>(R.id.passwordInputText).apply {
                // HideReturnsTransformationMethod shows the characters unmasked.
                transformationMethod = HideReturnsTransformationMethod.getInstance()
                setSelection(text.length) // 光标移到末尾
            }
        } else {
            findViewById<ImageView>(R.id.passwordEye).setImageDrawable(closeEyeDrawable)
            findViewById<EditText>(R.id.passwordInputText).apply {
                transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(text.length) // 光标移到末尾
            }
        }
    }
}
