// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: the builder that attaches a
// custom popup view to an anchor view.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** The popup opens right below this view. */
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Gives the popup this builder's settings and returns it, not yet shown. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
