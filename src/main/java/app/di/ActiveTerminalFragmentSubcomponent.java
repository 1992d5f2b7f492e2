package app.di;

import com.hikvision.infopub.ui.terminal.ActiveTerminalFragment;

public interface ActiveTerminalFragmentSubcomponent extends k1.b.a<ActiveTerminalFragment> {

    /**
     * Declares no members and only fixes the builder type to ActiveTerminalFragment.
     */
    interface Builder extends k1.b.a.a_2<ActiveTerminalFragment> {
    }
}
