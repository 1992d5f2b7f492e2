/*
 * Opens a navigation destination when a view is clicked, reading the arguments from a view model
 * at click time rather than at construction. For each action value it builds NavDirections through
 * MainFragmentDirections.NavigationActions, then navigates with the NavController found from the
 * fragment, which is always cast to DirectConnectTerminalFragment. Actions 0 to 2 read a
 * DirectConnectTerminalViewModel and action 3 a SearchViewModel, so the viewModel passed in must
 * match the action.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.main.MainFragmentDirections;
import app.main.SearchViewModel;
import app.terminal.directconnect.DirectConnectTerminalFragment;
import app.terminal.directconnect.DirectConnectTerminalViewModel;

import com.hikvision.ralrato.obj.TerminalType;
import com.hikvision.ralrato.obj.dto.terminal.WiFiInfo;
import com.hikvision.ralrato.obj.vo.terminal.TimePlanDayVo;
import com.hikvision.ralrato.obj.vo.terminal.TimePlanWeekVo;

import kotlin.jvm.internal.Intrinsics;

public final class NavClickListener2 implements View.OnClickListener {
    public final Object fragment;
    public final int action;
    public final Object viewModel;

    public NavClickListener2(int action, Object obj, Object obj2) {
        this.action = action;
        this.fragment = obj;
        this.viewModel = obj2;
    }

    // action selects which destination the click opens
    @Override
    public final void onClick(View view) {
        NavDirections action;
        NavDirections action2;
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                MainFragmentDirections.NavigationActions actions = MainFragmentDirections.NavigationActions;
                // Action 1 opens the time plan screen with the switch spans and the time plan
                // type. The final argument is false, while the volume plan in action 2 passes
                // true.
                DirectConnectTerminalViewModel directConnectTerminalViewModel = (DirectConnectTerminalViewModel) this.viewModel;
                action2 = actions.timePlanContentAction(new TimePlanDayVo(directConnectTerminalViewModel.getSwitchSpans()), new TimePlanWeekVo(directConnectTerminalViewModel.getSwitchSpanLists()), directConnectTerminalViewModel.getTimePlanType(), false);
                NavHostFragment.findNavController((DirectConnectTerminalFragment) this.fragment).navigate(action2);
                return;
            } else if (i == 2) {
                MainFragmentDirections.NavigationActions actions2 = MainFragmentDirections.NavigationActions;
                DirectConnectTerminalViewModel directConnectTerminalViewModel2 = (DirectConnectTerminalViewModel) this.viewModel;
                // Same destination as action 1, but it is fed with the volume spans, the volume
                // plan type and a final argument of true.
                action2 = actions2.timePlanContentAction(new TimePlanDayVo(directConnectTerminalViewModel2.getVolumeSpans()), new TimePlanWeekVo(directConnectTerminalViewModel2.getVolumeSpanLists()), directConnectTerminalViewModel2.getVolumeTimePlanType(), true);
                NavHostFragment.findNavController((DirectConnectTerminalFragment) this.fragment).navigate(action2);
                return;
            } else if (i == 3) {
                MainFragmentDirections.NavigationActions companion = MainFragmentDirections.NavigationActions;
                String keyword = ((SearchViewModel) this.viewModel).getKeyword();
                WiFiInfo wifiInfo = ((SearchViewModel) this.viewModel).getWifiInfo();
                // Wi-Fi info is required. If the view model has none, Intrinsics.throwNpe throws
                // and no navigation happens.
                if (wifiInfo != null) {
                    action = companion.localTerminalListAction(keyword, wifiInfo);
                    NavHostFragment.findNavController((DirectConnectTerminalFragment) this.fragment).navigate(action);
                    return;
                }
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            MainFragmentDirections.NavigationActions companion2 = MainFragmentDirections.NavigationActions;
            int terminalId = ((DirectConnectTerminalViewModel) this.viewModel).getTerminalId();
            // The terminal detail screen is opened with TerminalType.NORMAL in every case; only
            // the id and name come from the view model.
            TerminalType terminalType = TerminalType.NORMAL;
            String terminalName = ((DirectConnectTerminalViewModel) this.viewModel).getTerminalName();
            action = companion2.terminalDetailAction(terminalId, terminalType, terminalName);
            NavHostFragment.findNavController((DirectConnectTerminalFragment) this.fragment).navigate(action);
            return;
        }
        // Reached only for action values outside 0 to 3; throw null raises a NullPointerException.
        throw null;
    }
}
