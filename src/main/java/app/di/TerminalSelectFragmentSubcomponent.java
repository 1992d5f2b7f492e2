package app.di;

import com.hikvision.infopub.ui.terminal.select.TerminalSelectFragment;

public interface TerminalSelectFragmentSubcomponent extends k1.b.a<TerminalSelectFragment> {

    /**
     * Declares no members and only fixes the builder type to TerminalSelectFragment.
     */
    interface Builder extends k1.b.a.a_2<TerminalSelectFragment> {
    }
}
