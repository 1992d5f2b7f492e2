/*
 * Click handler for two pickers on ReleaseScheduleFragment. Each one hides the keyboard and then,
 * unless the ReleaseScheduleViewModel reports a direct connection, opens a SingleCheckedDialog in
 * the fragment's child fragment manager. Kind 0 shows schedule_take_effect_type under
 * kTakeEffectTimeType and passes 100. Kind 1 shows schedule_release_time_type under
 * kReleaseTimeType and passes 200.
 */
package unnamed;

import android.view.View;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.ui.schedule.ReleaseScheduleFragment;

import app.schedule.search.ReleaseScheduleViewModel;

public final class ReleaseScheduleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object fragment;
    /**
     * Cast to ReleaseScheduleViewModel on each click; only its flags are read.
     */
    public final Object config;

    public ReleaseScheduleClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.config = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The keyboard is hidden even in direct-connect mode, where no dialog follows.
                app.util.BindingAdapters.hideKeyboard((ReleaseScheduleFragment) this.fragment);
                if (!((ReleaseScheduleViewModel) this.config).isDirectConnect()) {
                    // The preselected index is 1 ^ flag: 0 when timing is enabled and 1 when it is
                    // not.
                    app.dialog.SingleCheckedDialog.newInstance(((ReleaseScheduleFragment) this.fragment).getString(R.string.kTakeEffectTimeType), app.util.BindingAdapters.getStringList((ReleaseScheduleFragment) this.fragment, R.array.schedule_take_effect_type), 1 ^ (((ReleaseScheduleViewModel) this.config).isTimingEnabled() ? 1 : 0), 100).show(((ReleaseScheduleFragment) this.fragment).getChildFragmentManager(), null);
                }
                return;
            case 1:
                app.util.BindingAdapters.hideKeyboard((ReleaseScheduleFragment) this.fragment);
                if (!((ReleaseScheduleViewModel) this.config).isDirectConnect()) {
                    // Same mapping: release mode preselects item 0, and anything else preselects
                    // item 1.
                    app.dialog.SingleCheckedDialog.newInstance(((ReleaseScheduleFragment) this.fragment).getString(R.string.kReleaseTimeType), app.util.BindingAdapters.getStringList((ReleaseScheduleFragment) this.fragment, R.array.schedule_release_time_type), 1 ^ (((ReleaseScheduleViewModel) this.config).isReleaseMode() ? 1 : 0), 200).show(((ReleaseScheduleFragment) this.fragment).getChildFragmentManager(), null);
                }
                return;
            default:
                // Any kind other than 0 or 1 throws NullPointerException on click.
                throw null;
        }
    }
}
