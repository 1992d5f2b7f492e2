package app.di;

import com.hikvision.infopub.ui.terminal.RegisterTerminalFragment;

public interface RegisterTerminalFragmentSubcomponent extends k1.b.a<RegisterTerminalFragment> {

    /**
     * Declares no members and only fixes the builder type to RegisterTerminalFragment.
     */
    interface Builder extends k1.b.a.a_2<RegisterTerminalFragment> {
    }
}
