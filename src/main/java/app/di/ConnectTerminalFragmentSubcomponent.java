package app.di;

import com.hikvision.infopub.ui.add.qr.ConnectTerminalFragment;

public interface ConnectTerminalFragmentSubcomponent extends k1.b.a<ConnectTerminalFragment> {

    /**
     * Declares no members and only fixes the builder type to ConnectTerminalFragment.
     */
    interface Builder extends k1.b.a.a_2<ConnectTerminalFragment> {
    }
}
