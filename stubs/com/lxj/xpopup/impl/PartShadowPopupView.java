// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: a full-width popup that
// opens right below its anchor (PopupInfo.atView) and dims what lies under it.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }
}
