/*
 * Records which colour a PostMessageFragment's view model has selected at the moment a touch
 * starts, writing it into a shared Ref.ObjectRef. Kind 0 stores the text colour id and kind 1 the
 * background colour id. Other kinds throw through throw null.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hikvision.infopub.ui.postmessage.PostMessageFragment;

import kotlin.jvm.internal.Ref;

public final class TouchListener implements View.OnTouchListener {
    public final Object fragment;
    public final int kind;
    public final Object position;

    public TouchListener(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.fragment = obj;
        this.position = obj2;
    }

    // On ACTION_DOWN, remembers the checked text colour (kind 0) or background colour (kind 1) button
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            if (motionEvent.getAction() == 0) {
                ((Ref.ObjectRef) this.position).element = PostMessageFragment.viewModelOf((PostMessageFragment) this.fragment).getBackgroundColorId();
            }
            // Returning false leaves the event unconsumed, so the view still handles the touch in
            // its usual way.
            return false;
        }
        if (motionEvent.getAction() == 0) {
            ((Ref.ObjectRef) this.position).element = PostMessageFragment.viewModelOf((PostMessageFragment) this.fragment).getTextColorId();
        }
        return false;
    }
}
