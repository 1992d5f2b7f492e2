package app.di;

import com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment;

public interface TerminalSelectSearchFragmentSubcomponent extends k1.b.a<TerminalSelectSearchFragment> {

    /**
     * Declares no members and only fixes the builder type to TerminalSelectSearchFragment.
     */
    interface Builder extends k1.b.a.a_2<TerminalSelectSearchFragment> {
    }
}
