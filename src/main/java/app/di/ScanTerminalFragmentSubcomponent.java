package app.di;

import com.hikvision.infopub.ui.terminal.ScanTerminalFragment;

public interface ScanTerminalFragmentSubcomponent extends k1.b.a<ScanTerminalFragment> {

    /**
     * Declares no members and only fixes the builder type to ScanTerminalFragment.
     */
    public interface Builder extends k1.b.a.a_2<ScanTerminalFragment> {
    }
}
