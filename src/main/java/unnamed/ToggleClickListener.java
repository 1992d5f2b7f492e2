/*
 * Click listener that flips one DirectConnectTerminalViewModel setting per kind: kind 0 requests
 * the opposite of the current switch-enabled value and kind 1 the opposite of volume-enabled.
 */
package unnamed;

import android.view.View;

import app.terminal.directconnect.DirectConnectTerminalViewModel;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DirectConnectTerminalViewModel directConnectTerminalViewModel = (DirectConnectTerminalViewModel) this.target;
                // The requested value comes from the getter at click time; if getSwitchEnabled
                // returns true, requestSwitchEnabled(false) is sent, and the reverse.
                directConnectTerminalViewModel.requestSwitchEnabled(!directConnectTerminalViewModel.getSwitchEnabled());
                return;
            case 1:
                DirectConnectTerminalViewModel directConnectTerminalViewModel2 = (DirectConnectTerminalViewModel) this.target;
                // Same inversion for volume: a current false leads to requestVolumeEnabled(true).
                directConnectTerminalViewModel2.requestVolumeEnabled(!directConnectTerminalViewModel2.getVolumeEnabled());
                return;
            default:
                // Other kinds throw a NullPointerException.
                throw null;
        }
    }
}
