/*
 * Turns ProgramListFragment LiveData events into UI actions, choosing by kind. Kind 0 passes an
 * Integer to ToastUtils.show, kind 1 navigates to release a Program in FAST_RELEASE mode, kind 2
 * asks for confirmation before a delete, and kind 3 opens the editor for a ProgramInfoVo. Each
 * case casts the value without checking, so a value of the wrong type for the kind throws
 * ClassCastException.
 */
package unnamed;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.program.release.HideCallback;
import app.program.release.InvokeCallback;
import app.program.release.ProgramListFragment;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.program.Program;
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo;
import com.hjq.toast.ToastUtils;
import kotlin.jvm.functions.Function0;

public final class ProgramActionObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    public ProgramActionObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ToastUtils.show(((Number) t).intValue());
                return;
            case 1:
                Program program = (Program) t;
                // Release gets the program's id and name along with the fixed mode string.
                NavHostFragment.findNavController((ProgramListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.releaseAction(program.getId(), program.getProgramName(), "FAST_RELEASE"));
                return;
            case 2:
                // Kind 2 expects a pair: first is the Program to delete and second is the confirm
                // action.
                kotlin.Pair pair = (kotlin.Pair) t;
                Program pendingProgram = (Program) pair.getFirst();
                Function0 onConfirm = (Function0) pair.getSecond();
                Fragment fragment = (ProgramListFragment) this.target;
                // The program name is the format argument of kSureWillDelete.
                String message = fragment.getString(R.string.kSureWillDelete, pendingProgram.getProgramName());
                String cancelText = fragment.getString(R.string.kCancel);
                String confirmText = fragment.getString(R.string.kConfirm);
                // The dialog body is a TextView built in code, centered and colored with the
                // normal text color.
                widget.dialog.SimpleDialog dialog = new widget.dialog.SimpleDialog(fragment.requireActivity());
                TextView view = new TextView(fragment.requireActivity());
                view.setTextColor(ContextCompat.getColor(view.getContext(), R.color.text_color_normal));
                view.setText(message);
                // Gravity.CENTER
                view.setGravity(17);
                // Padding is 16 units at the sides and 24 at top and bottom, each converted
                // through dp2px for the view's context.
                int horizontalPadding = app.util.DimensUtils.dp2px(view.getContext(), 16.0F);
                int verticalPadding = app.util.DimensUtils.dp2px(view.getContext(), 24.0F);
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                dialog.setCustomView(view);
                dialog.setLeftText(cancelText);
                dialog.setRightText(confirmText);
                // The left button's HideCallback is not given onConfirm, so only the right button
                // can reach the delete action.
                dialog.leftListener = new HideCallback();
                dialog.setRightTextColor(R.color.colorPrimary);
                // onConfirm is handed to the right button's listener; this observer never invokes
                // it itself.
                dialog.rightListener = new InvokeCallback(onConfirm);
                dialog.show();
                return;
            case 3:
                ProgramInfoVo vo = (ProgramInfoVo) t;
                // All five editAction arguments come from the vo, in contrast to the -1 values
                // used for a new edit.
                NavHostFragment.findNavController((ProgramListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.editAction(vo.getId(), vo.getFirstScreenProgramNo(), vo.getSecondScreenProgramNo(), vo.getProgramType(), vo.getName()));
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
