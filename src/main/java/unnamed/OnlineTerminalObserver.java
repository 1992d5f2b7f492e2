package unnamed;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import app.common.data.PageNetworkState;
import app.common.data.Resource;
import app.terminal.ui.TerminalListFragment;
import app.state.TerminalItemAdapter;
import androidx.lifecycle.Observer;

import com.hikvision.focsign.mobile.R;

/**
 * Routes one observed value to one of several handlers on target, chosen by kind. The value's type
 * and target's class must match that branch, or the cast fails at runtime.
 */
public final class OnlineTerminalObserver<T> implements Observer<T> {
    /** Selects which of the bundled callbacks runs. */
    public final int kind;
    public final Object target;

    public OnlineTerminalObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(T t) {
        int i = this.kind;
        // Kind 0 hands a new list to the adapter, and kind 1 stores the first load's state on it.
        if (i == 0) {
            ((TerminalItemAdapter) this.target).submitList((androidx.paging.PagedList) t);
        } else if (i == 1) {
            ((TerminalItemAdapter) this.target).setInitialState((PageNetworkState) t);
        } else if (i == 2) {
            kotlin.Pair fVar = (kotlin.Pair) ((Resource) t).data;
            // Null data leaves the online-count text as it was.
            if (fVar != null) {
                // Both numbers fill the format. Only the first is highlighted, so its text form is
                // kept for the search below.
                int intValue = ((Number) fVar.getFirst()).intValue();
                int intValue2 = ((Number) fVar.getSecond()).intValue();
                String valueOf = String.valueOf(intValue);
                String string = ((TerminalListFragment) this.target).getString(R.string.kOnlineTerminal, new Object[]{Integer.valueOf(intValue), Integer.valueOf(intValue2)});
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF007AFE"));
                // Highlight the online count inside the formatted text
                int start = kotlin.text.StringsKt.indexOf(string, valueOf, 0, false);
                // The span runs from start for the digit count. For example, 12 colours 2
                // characters. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                spannableStringBuilder.setSpan(foregroundColorSpan, start, valueOf.length() + start, 17);
                // The binding holds the header's count text (R.id.count) as add.
                ((TerminalListFragment) this.target).getBinding().add.setText(spannableStringBuilder);
            }
        } else {
            // Any other kind throws NullPointerException.
            throw null;
        }
    }
}
