package app.di;

import com.hikvision.infopub.ui.add.wifi.SadpSearchTerminalListFragment;

public interface SadpSearchTerminalListFragmentSubcomponent extends k1.b.a<SadpSearchTerminalListFragment> {

    /**
     * Declares no members and only fixes the builder type to SadpSearchTerminalListFragment.
     */
    interface Builder extends k1.b.a.a_2<SadpSearchTerminalListFragment> {
    }
}
