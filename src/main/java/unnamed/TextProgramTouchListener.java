/*
 * Touch listener for SimpleTextProgramSettingFragment that copies a value from the fragment's view
 * model into a Ref.IntRef on a press: the primary value for kind 0 and the secondary value for
 * kind 1. Both kinds return false, so the event is not consumed and the view's own handling still
 * runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment;

public final class TextProgramTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object fragment;
    /**
     * Cast to Ref.IntRef; only its element is written, and only on ACTION_DOWN.
     */
    public final Object holder;

    public TextProgramTouchListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.holder = obj2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // On press, remember the current value
                if (motionEvent.getAction() == 0) {
                    ((kotlin.jvm.internal.Ref.IntRef) this.holder).element = SimpleTextProgramSettingFragment.getViewModelOf((SimpleTextProgramSettingFragment) this.fragment).getPrimaryValue();
                }
                return false;
            case 1:
                // Other actions, such as move or up, leave the stored value unchanged.
                if (motionEvent.getAction() == 0) {
                    ((kotlin.jvm.internal.Ref.IntRef) this.holder).element = SimpleTextProgramSettingFragment.getViewModelOf((SimpleTextProgramSettingFragment) this.fragment).getSecondaryValue();
                }
                return false;
            default:
                // Any kind other than 0 or 1 throws NullPointerException on the first touch.
                throw null;
        }
    }
}
