/*
 * Click listener for a ProgramListFragment with a ProgramEditViewModel as extra. Both kinds mark
 * the menu closed, call a(true) on the binding's actionMenu and then navigate, kind 0 to the first
 * program-menu destination and kind 1 to the second. The two kinds differ only in destination and
 * in the order of the first two calls.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.program.release.ProgramEditViewModel;
import app.program.release.ProgramListFragment;

public final class ReleaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Target must be the ProgramListFragment and extra the ProgramEditViewModel; both are cast on
     * each click.
     */
    public ReleaseClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ProgramEditViewModel) this.extra).setMenuClosed(true);
                ProgramListFragment.bindingOf((ProgramListFragment) this.target).actionMenu.a(true);
                NavHostFragment.findNavController((ProgramListFragment) this.target).navigate(MainFragmentDirections.Companion.programMenuFirstAction());
                return;
            case 1:
                ProgramListFragment.bindingOf((ProgramListFragment) this.target).actionMenu.a(true);
                ((ProgramEditViewModel) this.extra).setMenuClosed(true);
                NavHostFragment.findNavController((ProgramListFragment) this.target).navigate(MainFragmentDirections.Companion.programMenuSecondAction());
                return;
            default:
                // Other kinds throw a NullPointerException.
                throw null;
        }
    }
}
