// Stand-in for XPopup (com.lxj.xpopup), which is not on Maven Central: the popup base view. The
// subclass's layout (getImplLayoutId) is inflated into this view on the first show(), then
// onCreate() runs once; the view is shown in a Dialog window placed by the popup's kind.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The popup's content layout; 0 means none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content layout has been inflated into this view. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been closed, by dismiss(), back or a touch outside. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(d -> onDismiss());
        }
        if (!dialog.isShowing()) {
            place(dialog.getWindow());
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** True until show() and again after the popup was closed. */
    public boolean isDismiss() {
        return dialog == null || !dialog.isShowing();
    }

    private void place(Window window) {
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        View anchor = popupInfo != null ? popupInfo.atView : null;
        if (this instanceof CenterPopupView) {
            params.gravity = Gravity.CENTER;
            params.width = screenWidth * 4 / 5;
        } else if (this instanceof BottomPopupView) {
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (anchor != null && anchor.isAttachedToWindow()) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = 0;
            params.y = location[1] + anchor.getHeight();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.gravity = Gravity.CENTER;
        }
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
