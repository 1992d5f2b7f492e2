/*
 * Forwards each observed PageNetworkState to a TerminalSearchAdapter, with kind fixed per
 * instance: kind 0 passes it to setNetworkState and kind 1 to setInitialState.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.common.data.PageNetworkState;
import app.state.TerminalSearchAdapter;

public final class ActiveTaskObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    /**
     * Target is cast on every change, so anything but a TerminalSearchAdapter fails with
     * ClassCastException on the first value.
     */
    public ActiveTaskObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                ((TerminalSearchAdapter) this.target).setNetworkState((PageNetworkState) t);
                return;
            case 1:
                ((TerminalSearchAdapter) this.target).setInitialState((PageNetworkState) t);
                return;
            default:
                // Any other kind throws a NullPointerException, since throwing null raises one.
                throw null;
        }
    }
}
