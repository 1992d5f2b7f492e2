/*
 * Turns LiveData values into UI actions for a schedule search screen, with kind fixed per
 * instance. Kind 0 builds a delete confirmation dialog for a PlaySchedule, kind 1 opens the
 * schedule editor for a PlaySchedule's id, and kind 2 shows or dismisses the target from a
 * Boolean. Because target is cast differently per kind, a kind-2 instance must be built with a
 * Dialog and the others with a SearchScheduleFragment.
 */
package unnamed;

import android.app.Dialog;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.schedule.search.ActionDialogListener;
import app.schedule.search.DismissDialogListener;
import app.schedule.search.ScheduleNavDirections;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.schedule.PlaySchedule;
import com.hikvision.ralrato.ui.schedule.SearchScheduleFragment;
import kotlin.jvm.functions.Function0;

public final class ScheduleDeleteObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public ScheduleDeleteObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a pair: first is the PlaySchedule to delete and second is the
                // action for confirm.
                kotlin.Pair pair = (kotlin.Pair) t;
                PlaySchedule pendingSchedule = (PlaySchedule) pair.getFirst();
                Function0 onConfirm = (Function0) pair.getSecond();
                Fragment fragment = (SearchScheduleFragment) this.target;
                // The schedule name is the format argument of kSureWillDelete.
                String message = fragment.getString(R.string.kSureWillDelete, pendingSchedule.getScheduleName());
                String cancelText = fragment.getString(R.string.kCancel);
                String confirmText = fragment.getString(R.string.kConfirm);
                // Dialog and body view are both built from the hosting activity, so the fragment
                // must be attached or requireActivity throws.
                widget.dialog.SimpleDialog dialog = new widget.dialog.SimpleDialog(fragment.requireActivity());
                TextView view = new TextView(fragment.requireActivity());
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_normal));
                view.setText(message);
                // Gravity.CENTER
                view.setGravity(17);
                // Padding is 16 units horizontally and 24 vertically, each converted through dp2px
                // for the view's context.
                int horizontalPadding = app.util.DimensUtils.dp2px(view.getContext(), 16.0F);
                int verticalPadding = app.util.DimensUtils.dp2px(view.getContext(), 24.0F);
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                dialog.setCustomView(view);
                dialog.setLeftText(cancelText);
                dialog.setRightText(confirmText);
                // The cancel side gets DismissDialogListener without onConfirm, so only confirm
                // can reach the delete.
                dialog.leftListener = new DismissDialogListener();
                dialog.setRightTextColor(R.color.colorPrimary);
                // onConfirm goes to the right button's listener and is not called from this
                // observer.
                dialog.rightListener = new ActionDialogListener(onConfirm);
                dialog.show();
                return;
            case 1:
                PlaySchedule playSchedule = (PlaySchedule) t;
                // Only the schedule id is passed to the editor.
                NavHostFragment.findNavController((SearchScheduleFragment) this.target).navigate(ScheduleNavDirections.Companion.toScheduleEdit(playSchedule.getId()));
                return;
            case 2:
                // A null Boolean would throw a NullPointerException on unboxing, so the source
                // must post only true or false.
                Boolean bool = (Boolean) t;
                if (bool.booleanValue()) {
                    ((Dialog) this.target).show();
                    return;
                } else {
                    ((Dialog) this.target).dismiss();
                    return;
                }
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
