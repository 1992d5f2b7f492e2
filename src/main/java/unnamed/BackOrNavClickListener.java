/*
 * Click listener bound to a ProgramListFragment, with kind chosen at construction. Kind 0 asks the
 * fragment's page callback to refresh, and kind 1 opens editAction with -1 for the id and both
 * screen program numbers, unlike the edit opened from an existing ProgramInfoVo.
 */
package unnamed;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.main.PageCallback;
import app.program.release.ProgramListFragment;

public final class BackOrNavClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackOrNavClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PageCallback listenerOf = ProgramListFragment.listenerOf((ProgramListFragment) this.target);
                // With no callback attached the click is simply ignored.
                if (listenerOf != null) {
                    listenerOf.onRefresh();
                    return;
                }
                return;
            case 1:
                NavHostFragment.findNavController((ProgramListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.editAction(-1, -1, -1, null, ""));
                return;
            default:
                // Unknown kinds end in a NullPointerException from throwing null.
                throw null;
        }
    }
}
