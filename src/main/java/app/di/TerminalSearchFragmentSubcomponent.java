package app.di;

import com.hikvision.infopub.ui.terminal.TerminalSearchFragment;

public interface TerminalSearchFragmentSubcomponent extends k1.b.a<TerminalSearchFragment> {

    /**
     * Declares no members and only fixes the builder type to TerminalSearchFragment.
     */
    public interface Builder extends k1.b.a.a_2<TerminalSearchFragment> {
    }
}
