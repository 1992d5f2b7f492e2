/*
 * Sends clicks on the main screen's entries to navigation, and kind picks the entry. Kind 0 opens
 * the help manual, 1 the novice guide, 2 the cache screen and 3 the about screen, each through the
 * navigation controller of the main fragment held in fragment. Kind 2 is guarded by the session's
 * server type, and before navigating it sets refresh flags on two view models. Any other kind
 * throws NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.ralrato.api.ServerRouter;
import app.main.MainFragmentDirections;
import app.program.release.ProgramEditViewModel;
import app.terminal.ui.TerminalListViewModel;
import com.hikvision.focsign.mobile.R;
import com.hikvision.ralrato.ui.MainFragment;
import com.hjq.toast.ToastUtils;

public final class NavClickListener implements View.OnClickListener {
    // Selects which entry of the main screen was clicked.
    public final int kind;
    public final Object fragment;
    public NavClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        if(kind == 0) {
            NavHostFragment.findNavController(((MainFragment)fragment)).navigate(MainFragmentDirections.NavigationActions.helpManualAction());
        }
        else if(kind == 1){
           NavHostFragment.findNavController(((MainFragment)fragment)).navigate(MainFragmentDirections.NavigationActions.noviceGuideAction());
        }
        else if(kind == 2){
            // Cached data cannot be cleared while directly connected to a terminal.
            if(((MainFragment)fragment).userRepository.getSession().getServerType() == ServerRouter.ServerType.DirectConnect) ToastUtils.show(R.string.kUnableClearCache);

            else {
                MainFragment mainFragment = (MainFragment)fragment;
                // A provider scoped to the main fragment and built with its factory returns the
                // instances already held in that fragment's view model store, so the flags set
                // below land on the shared objects rather than on fresh ones.
                ViewModelProvider provider = new ViewModelProvider(mainFragment, mainFragment.viewModelFactory);
                provider.get(ProgramEditViewModel.class).setPendingRefresh(true);
                provider.get(TerminalListViewModel.class).setFirstLoad(true);
                NavHostFragment.findNavController(((MainFragment)fragment)).navigate(MainFragmentDirections.NavigationActions.cacheAction());
            }

        }
        else if(kind == 3) {
            NavHostFragment.findNavController(((MainFragment)fragment)).navigate(MainFragmentDirections.NavigationActions.aboutAction());
        }
        else {
            throw null;
        }
    }
}
