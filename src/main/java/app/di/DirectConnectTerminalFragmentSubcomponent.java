package app.di;

import app.terminal.directconnect.DirectConnectTerminalFragment;

public interface DirectConnectTerminalFragmentSubcomponent extends k1.b.a<DirectConnectTerminalFragment> {

    /**
     * Declares no members and only fixes the builder type to DirectConnectTerminalFragment.
     */
    interface Builder extends k1.b.a.a_2<DirectConnectTerminalFragment> {
    }
}
