package com.hikvision.ralrato.ui.program.editprogram

import app.ui.binding.FragmentEditBinding
import hik.pm.widget.text.edittext.ResetEditText
import widget.dialog.SimpleDialog

/**
 * The width field of the custom screen size (the height field is editText).
 */
val FragmentEditBinding.widthText: ResetEditText
    get() = secondEdit

/**
 * What a tap on the dialog's left button does; the dialog then closes.
 */
var SimpleDialog.leftClickListener: () -> Unit
    get() = { leftListener?.onButtonClick(this) }
    set(value) {
        leftListener = SimpleDialog.OnButtonClickListener { value(); it.dismissWithAnimation(false) }
    }

/**
 * What a tap on the dialog's right button does; the dialog then closes.
 */
var SimpleDialog.rightClickListener: () -> Unit
    get() = { rightListener?.onButtonClick(this) }
    set(value) {
        rightListener = SimpleDialog.OnButtonClickListener { value(); it.dismissWithAnimation(false) }
    }
