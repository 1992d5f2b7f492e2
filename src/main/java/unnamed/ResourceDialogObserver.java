/*
 * Handles LiveData updates for a terminal screen, with kind choosing the branch and target holding
 * the fragment. Kind 0 turns its pair into a SimpleDialog with a centered message, a cancel button
 * and a confirm button, and the action runs only through the confirm callback. Kind 1 shows a
 * toast from an int value.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.terminal.directconnect.ActionConfirmListener;
import app.terminal.directconnect.DialogDismissListener;
import app.terminal.directconnect.DirectConnectTerminalFragment;
import androidx.lifecycle.Observer;
import widget.dialog.SimpleDialog;

import com.hikvision.focsign.mobile.R;
import com.hjq.toast.ToastUtils;

public final class ResourceDialogObserver<T> implements Observer<T> {
    /** Selects which of the bundled callbacks runs. */
    public final int kind;
    public final Object target;

    public ResourceDialogObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        if (i == 0) {
            DirectConnectTerminalFragment directConnectTerminalFragment = (DirectConnectTerminalFragment) this.target;
            // The pair must hold a string resource id for the message in first and the action to
            // run on confirm in second.
            kotlin.Pair fVar = (kotlin.Pair) t;
            int intValue = ((Number) fVar.getFirst()).intValue();
            kotlin.jvm.functions.Function0 aVar = (kotlin.jvm.functions.Function0) fVar.getSecond();
            Fragment fragment = directConnectTerminalFragment;
            // getString throws Resources.NotFoundException if the id is not a string resource of
            // the app.
            String string = fragment.getString(intValue);
            String string2 = fragment.getString(R.string.kCancel);
            String string3 = fragment.getString(R.string.kConfirm);
            SimpleDialog simpleDialog = new SimpleDialog(fragment.requireActivity());
            TextView textView = new TextView(fragment.requireActivity());
            Context context = textView.getContext();
            textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_color_normal));
            textView.setText(string);
            // 17 is Gravity.CENTER, which centers the text on both axes.
            textView.setGravity(17);
            Context context2 = textView.getContext();
            // The sides get 16 and the top and bottom 24, each passed through dp2px before
            // setPadding.
            int paddingHorizontal = app.util.DimensUtils.dp2px(context2, 16.0f);
            Context context3 = textView.getContext();
            int paddingVertical = app.util.DimensUtils.dp2px(context3, 24.0f);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            simpleDialog.setCustomView(textView);
            simpleDialog.setLeftText(string2);
            simpleDialog.setRightText(string3);
            // The left listener is built with no arguments, so only the right listener holds the
            // action.
            simpleDialog.leftListener = new DialogDismissListener();
            simpleDialog.setRightTextColor(R.color.colorPrimary);
            simpleDialog.rightListener = new ActionConfirmListener(aVar);
            simpleDialog.show();
        } else if (i == 1) {
            // Here t must be a Number, and target is not used.
            ToastUtils.show(((Number) t).intValue());
        } else {
            // Other kinds end here, and throwing null raises a NullPointerException.
            throw null;
        }
    }
}
