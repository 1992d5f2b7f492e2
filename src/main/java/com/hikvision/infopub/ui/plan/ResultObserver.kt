/*
 * Handles two kinds of view-model events for ReleasePlanMultiFragment, selected by kind. Kind 0
 * shows a cancel/confirm dialog with a message, kind 1 shows a toast for an Int, and any other
 * kind does nothing.
 */
package com.hikvision.infopub.ui.plan

import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.plan.release.DialogActionCallback
import app.plan.release.DialogDismissCallback
import com.hikvision.focsign.mobile.R
import com.hjq.toast.ToastUtils
import common.ext.dp2px
import widget.dialog.SimpleDialog

class ResultObserver(private val kind: Int, private val fragment: ReleasePlanMultiFragment) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // Unchecked cast, so a null or non-Pair value throws. The first component is a
                // string resource id, and the second runs through DialogActionCallback when the
                // user confirms.
                val (message, onConfirm) = t as Pair<Int, () -> Unit>
                SimpleDialog(fragment.requireActivity()).apply {
                    customView = TextView(fragment.requireActivity()).apply {
                        setTextColor(ContextCompat.getColor(context, R.color.text_color_normal))
                        text = fragment.getString(message)
                        gravity = Gravity.CENTER
                        // Sets 16dp of padding left and right and 24dp top and bottom, converted
                        // to pixels for the screen density.
                        val horizontalPadding = context.dp2px(16f)
                        val verticalPadding = context.dp2px(24f)
                        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    }
                    this.leftText = fragment.getString(R.string.kCancel)
                    this.rightText = fragment.getString(R.string.kConfirm)
                    this.leftListener = DialogDismissCallback()
                    this.rightTextColor = R.color.colorPrimary
                    this.rightListener = DialogActionCallback(onConfirm)
                    show()
                }
            }
            1 -> {
                // A null or non-Int value throws on this cast before any toast is shown.
                val code = t as Int
                ToastUtils.show(code)
            }
        }
    }

}
