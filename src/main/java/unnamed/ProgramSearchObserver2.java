/*
 * Routes LiveData updates from a search screen, with kind picking the branch and target holding
 * the ProgramSearchFragment that kinds 1 to 3 use. Kind 0 shows a toast from an int value. Kinds 1
 * and 3 turn a Program or a ProgramInfoVo into navigation directions and navigate with the
 * fragment's NavController. Kind 2 builds and shows a confirm dialog whose right button runs a
 * supplied action.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.program.release.DialogConfirmCallback;
import app.program.release.DialogDismissCallback;
import app.program.release.ProgramNavDirections;
import androidx.lifecycle.Observer;
import widget.dialog.SimpleDialog;

import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.obj.dto.program.Program;
import com.hikvision.ralrato.obj.vo.program.ProgramInfoVo;
import com.hikvision.infopub.ui.program.ProgramSearchFragment;
import com.hjq.toast.ToastUtils;

public final class ProgramSearchObserver2<T> implements Observer<T> {
    /** Selects which of the bundled callbacks runs. */
    public final int kind;
    public final Object target;

    public ProgramSearchObserver2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        if (i == 0) {
            // The int goes straight to ToastUtils.show, and target is not used in this branch.
            ToastUtils.show(((Number) t).intValue());
        } else if (i == 1) {
            Program program = (Program) t;
            // The id and name come from the Program, and the third argument on this path is always
            // the constant FAST_RELEASE.
            androidx.navigation.NavDirections directions = ProgramNavDirections.Companion.actionProgramSearchFragmentToReleaseFragment(program.getId(), program.getProgramName(), "FAST_RELEASE");
            NavHostFragment.findNavController((ProgramSearchFragment) this.target).navigate(directions);
        } else if (i == 2) {
            ProgramSearchFragment programSearchFragment = (ProgramSearchFragment) this.target;
            // The pair must hold the Program in first and the action to run on confirm in second.
            kotlin.Pair fVar = (kotlin.Pair) t;
            Object obj = fVar.getFirst();
            kotlin.jvm.functions.Function0 aVar = (kotlin.jvm.functions.Function0) fVar.getSecond();
            Fragment fragment = programSearchFragment;
            // The program name fills the placeholder in the kSureWillDelete message, so first must
            // be a Program or the cast throws ClassCastException.
            String string = fragment.getString(R.string.kSureWillDelete, ((Program) obj).getProgramName());
            String string2 = fragment.getString(R.string.kCancel);
            String string3 = fragment.getString(R.string.kConfirm);
            SimpleDialog simpleDialog = new SimpleDialog(fragment.requireActivity());
            TextView textView = new TextView(fragment.requireActivity());
            Context context = textView.getContext();
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_normal));
            textView.setText(string);
            // Gravity 17 is CENTER, the sum of CENTER_HORIZONTAL (1) and CENTER_VERTICAL (16).
            textView.setGravity(17);
            Context context2 = textView.getContext();
            // dp2px turns 16 into the side padding and 24 into the top and bottom padding.
            int paddingHorizontal = app.util.DimensUtils.dp2px(context2, 16.0f);
            Context context3 = textView.getContext();
            int paddingVertical = app.util.DimensUtils.dp2px(context3, 24.0f);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            simpleDialog.setCustomView(textView);
            simpleDialog.setLeftText(string2);
            simpleDialog.setRightText(string3);
            // The left callback is built without the action, which goes only to the right button's
            // DialogConfirmCallback.
            simpleDialog.leftListener = new DialogDismissCallback();
            simpleDialog.setRightTextColor(R.color.colorPrimary);
            simpleDialog.rightListener = new DialogConfirmCallback(aVar);
            simpleDialog.show();
        } else if (i == 3) {
            ProgramInfoVo programInfoVo = (ProgramInfoVo) t;
            // The edit screen gets the id, both screen program numbers, the type and the name from
            // the ProgramInfoVo.
            androidx.navigation.NavDirections invoke = ProgramNavDirections.Companion.actionProgramSearchFragmentToEditProgramFragment(programInfoVo.getId(), programInfoVo.getFirstScreenProgramNo(), programInfoVo.getSecondScreenProgramNo(), programInfoVo.getProgramType(), programInfoVo.getName());
            NavHostFragment.findNavController((ProgramSearchFragment) this.target).navigate(invoke);
        } else {
            // Kinds above 3 end here, and throwing null raises a NullPointerException.
            throw null;
        }
    }
}
