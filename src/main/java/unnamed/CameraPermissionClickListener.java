/*
 * Click listener for a TerminalListFragment (target) and its TerminalListViewModel (extra) whose
 * three kinds each mark the model for a first load before leaving the list. Kind 0 clears the
 * anchor selection and opens the scanner, but only once camera permission is granted. Kind 1
 * clears the selection and opens terminal search. Kind 2 copies the list's current search request
 * into the activity-scoped SearchViewModel and then opens multi-operate, so the request reaches
 * the next screen through that shared model.
 */
package unnamed;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.main.SearchViewModel;
import app.terminal.ui.TerminalListFragment;
import app.terminal.ui.TerminalListViewModel;
import com.hikvision.ralrato.obj.dto.search.TerminalSearch;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The TerminalListViewModel used by every kind; target holds the fragment.
     */
    public final Object extra;

    public CameraPermissionClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Local flag, set to 1 only when camera permission is missing, so each click starts from
        // 0.
        int i = 0;
        switch (this.kind) {
            case 0:
                ((TerminalListViewModel) this.extra).setFirstLoad(true);
                ((TerminalListFragment) this.target).getBinding().anchorView.clearSelection(true);
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when access is held, so any
                // other result counts as not granted.
                if (ContextCompat.checkSelfPermission(((TerminalListFragment) this.target).requireContext(), "android.permission.CAMERA") != 0) {
                    i = 1;
                }
                if (i != 0) {
                    ((TerminalListFragment) this.target).requestPermissions(new String[]{"android.permission.CAMERA"}, 1000);
                    return;
                }
                // Reached only when permission is already granted.
                NavHostFragment.findNavController((TerminalListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.scanTerminalAction());
                return;
            case 1:
                ((TerminalListFragment) this.target).getBinding().anchorView.clearSelection(true);
                ((TerminalListViewModel) this.extra).setFirstLoad(true);
                NavHostFragment.findNavController((TerminalListFragment) this.target).navigate(MainFragmentDirections.NavigationActions.terminalSearchAction());
                return;
            case 2:
                ((TerminalListViewModel) this.extra).setFirstLoad(true);
                NavDirections directions = MainFragmentDirections.NavigationActions.multiOperateAction();
                // Scoped to the activity rather than the fragment, so other fragments of the same
                // activity get this same SearchViewModel instance.
                SearchViewModel searchViewModel = (SearchViewModel) new ViewModelProvider(((TerminalListFragment) this.target).requireActivity(), ((TerminalListFragment) this.target).getViewModelFactory()).get(SearchViewModel.class);
                TerminalListViewModel terminalListViewModel = ((TerminalListFragment) this.target).getBinding().viewModel;
                // Stays null when the binding has no view model or the search LiveData holds no
                // value, and that null is then passed on to setTerminalSearch.
                TerminalSearch search = null;
                if (terminalListViewModel != null) {
                    LiveData<TerminalSearch> searchRequest = terminalListViewModel.getSearchRequest();
                    if (searchRequest != null) {
                        search = searchRequest.getValue();
                    }
                }
                // Set before navigating so the search is in place when the multi-operate
                // destination reads it.
                searchViewModel.setTerminalSearch(search);
                NavHostFragment.findNavController((TerminalListFragment) this.target).navigate(directions);
                return;
            default:
                // Other kinds throw a NullPointerException via throw null.
                throw null;
        }
    }
}
