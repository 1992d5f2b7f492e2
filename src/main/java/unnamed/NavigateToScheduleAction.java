package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import app.terminal.directconnect.LocalTerminalListFragmentDirections;
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment;

/**
 * Navigates from the local terminal list (its add menu): kind 0 to the QR code scan, passing true
 * to actionToScanQrCode, and kind 1 to the Wi-Fi list.
 */
public final class NavigateToScheduleAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final Object holder;

    public NavigateToScheduleAction(int i, Object obj) {
        super(0);
        this.kind = i;
        this.holder = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0: {
                androidx.navigation.NavDirections directions = LocalTerminalListFragmentDirections.Companion.actionToScanQrCode(true);
                // The nav controller is looked up from the holder fragment.
                NavHostFragment.findNavController((LocalTerminalListFragment) this.holder).navigate(directions);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.navigation.NavDirections directions = LocalTerminalListFragmentDirections.Companion.actionToWiFiList();
                NavHostFragment.findNavController((LocalTerminalListFragment) this.holder).navigate(directions);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw null;
        }
    }
}
