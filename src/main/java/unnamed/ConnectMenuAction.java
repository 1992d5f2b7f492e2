package unnamed;

import app.terminal.directconnect.NavigateListAction;
import app.terminal.directconnect.NavigatePlanAction;
import com.hikvision.ralrato.ui.terminal.directconnect.LocalTerminalListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The known-terminals screen's add menu, once its permissions are granted and location is on: kind 0 scans a
 * terminal's QR code, kind 1 lists Wi-Fi networks (the same screens as the permission results open).
 */
public final class ConnectMenuAction implements Function0<Unit> {
    public final int kind;
    public final LocalTerminalListFragment fragment;

    public ConnectMenuAction(int kind, LocalTerminalListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            new NavigateListAction(fragment).invoke();
        } else {
            new NavigatePlanAction(fragment).invoke();
        }
        return Unit.INSTANCE;
    }
}
