package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment;

/**
 * On touch down, stores the checked text colour (kind 0) or background colour (kind 1) from the
 * fragment's view model into the holder. This keeps the value as it was when the gesture started.
 */
public final class TxtSettingTouchListener implements View.OnTouchListener {
    // Selects which setting value is captured when the touch starts.
    public final int kind;
    public final Object fragment;
    public final Object holder;

    public TxtSettingTouchListener(int kind, Object fragment, Object holder) {
        this.kind = kind;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if(kind == 0) {
            // 0 is MotionEvent.ACTION_DOWN. Other actions leave the holder unchanged.
            if (event.getAction() == 0) {
                kotlin.jvm.internal.Ref.IntRef holder = (kotlin.jvm.internal.Ref.IntRef)this.holder;
                TxtProgramSettingFragment settingFragment = (TxtProgramSettingFragment) this.fragment;

                holder.element = TxtProgramSettingFragment.viewModelFrom(settingFragment).getTextColorMore();
            }

           // Returning false leaves the event unconsumed, so the view still handles it.
           return false;
        }else if (kind == 1) {
            if (event.getAction() == 0) {
                kotlin.jvm.internal.Ref.IntRef holder = (kotlin.jvm.internal.Ref.IntRef)this.holder;
                TxtProgramSettingFragment settingFragment = (TxtProgramSettingFragment)this.fragment;
                holder.element = TxtProgramSettingFragment.viewModelFrom(settingFragment).getBackgroundColor();
            }
            return false;
        } else {
            throw null;
        }
    }

}
