// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: a popup shown in the
// middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
