/*
 * Reacts to schedule-list events. The target is a ScheduleListFragment for ids 0 and 1 and a
 * Dialog for id 2. Id 0 builds and shows a delete confirmation. Id 1 navigates to schedule editing
 * or reports an error from a Result. Id 2 shows or hides the dialog according to a Boolean.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.common.data.Result;
import app.error.ErrorMapper;
import app.main.MainFragmentDirections;
import app.schedule.search.DismissCallback;
import app.schedule.search.InvokeDismissCallback;
import app.schedule.search.ScheduleListFragment;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule;
import kotlin.Pair;
import widget.dialog.SimpleDialog;

public final class ScheduleObserver<T> implements Observer<T> {
    public final int id;
    public final Object target;

    public ScheduleObserver(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(T value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Unknown ids throw a NullPointerException.
                    throw null;
                }
                // Unboxing a null Boolean throws NullPointerException, so this id needs a non-null
                // value.
                if ((Boolean) value) {
                    ((Dialog) target).show();
                } else {
                    ((Dialog) target).dismiss();
                }
                return;
            }
            Result result = (Result) value;
            // The two instanceof checks are independent. A Result that is neither Success nor
            // Error does nothing.
            if (result instanceof Result.Success) {
                PlaySchedule schedule = (PlaySchedule) ((Result.Success) result).getValue();
                NavDirections directions = MainFragmentDirections.NavigationActions.scheduleEditAction(schedule.getId());
                NavHostFragment.findNavController((ScheduleListFragment) target).navigate(directions);
            }
            if (result instanceof Result.Error) {
                Result.Error error = (Result.Error) result;
                // The whole Result.Error is passed to showError, not a field taken from it.
                ErrorMapper.showError((ScheduleListFragment) target, error);
            }
            return;
        }
        Pair pair = (Pair) value;
        PlaySchedule schedule = (PlaySchedule) pair.getFirst();
        // The second element of the pair is the action to run on confirmation. Only the right
        // button gets it; the left button just dismisses.
        kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) pair.getSecond();
        Fragment fragment = (ScheduleListFragment) target;
        String string = fragment.getString(R.string.kSureWillDelete, schedule.getScheduleName());
        String string2 = fragment.getString(R.string.kCancel);
        String string3 = fragment.getString(R.string.kConfirm);
        SimpleDialog simpleDialog = new SimpleDialog(fragment.requireActivity());
        TextView textView = new TextView(fragment.requireActivity());
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_color_normal));
        textView.setText(string);
        textView.setGravity(17);
        int a2 = app.util.DimensUtils.dp2px(textView.getContext(), 16.0F);
        int a3 = app.util.DimensUtils.dp2px(textView.getContext(), 24.0F);
        // The left and right padding use the 16 dp value, and the top and bottom use the 24 dp
        // value. Both are converted to pixels by dp2px.
        textView.setPadding(a2, a3, a2, a3);
        simpleDialog.setCustomView(textView);
        simpleDialog.setLeftText(string2);
        simpleDialog.setRightText(string3);
        simpleDialog.leftListener = new DismissCallback();
        simpleDialog.setRightTextColor(R.color.colorPrimary);
        simpleDialog.rightListener = new InvokeDismissCallback(onConfirm);
        // A new dialog is built on each delivery, so every pair received shows a fresh
        // confirmation.
        simpleDialog.show();
    }
}
