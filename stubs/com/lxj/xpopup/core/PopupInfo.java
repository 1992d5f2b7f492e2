// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: the settings of one popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    /** Anchor: when set, the popup opens right below this view instead of centred or at the bottom. */
    public View atView;
}
