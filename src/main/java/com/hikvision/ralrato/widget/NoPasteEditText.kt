/*
 * Edit text that refuses the paste action from its text context menu and passes every other menu
 * item on to ResetEditText.
 */
package com.hikvision.ralrato.widget

import android.content.Context
import android.util.AttributeSet
import com.hikvision.focsign.mobile.R
import hik.pm.widget.text.edittext.ResetEditText

class NoPasteEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.editTextStyle
) : ResetEditText(context, attrs, defStyleAttr) {

    // 屏蔽粘贴菜单项
    override fun onTextContextMenuItem(id: Int): Boolean {
        // Returning false reports the item as unhandled, so nothing is pasted.
        return if (id == android.R.id.paste) false else super.onTextContextMenuItem(id)
    }
}
