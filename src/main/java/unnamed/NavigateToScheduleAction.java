package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import app.terminal.directconnect.LocalTerminalListFragmentDirections;

/**
 * Navigates from the local terminal list to the schedule screen. Kind 0 passes true to
 * actionToSchedule, and kind 1 uses its no-argument form.
 */
public final class NavigateToScheduleAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object holder;

    public NavigateToScheduleAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.holder = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.navigation.NavDirections directions = LocalTerminalListFragmentDirections.Companion.actionToSchedule(true);
                // The nav controller is looked up from the holder's enclosing fragment,
                // this$1.this$0.
                NavHostFragment.findNavController(((NavFragmentHolder) this.holder).this$1.this$0).navigate(directions);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.navigation.NavDirections directions = LocalTerminalListFragmentDirections.Companion.actionToSchedule();
                NavHostFragment.findNavController(((NavFragmentHolder) this.holder).this$1.this$0).navigate(directions);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
