package app.di;

import app.terminal.ui.TerminalListFragment;

public interface TerminalListFragmentSubcomponent extends k1.b.a<TerminalListFragment> {

    /**
     * Declares no members and only fixes the builder type to TerminalListFragment.
     */
    interface Builder extends k1.b.a.a_2<TerminalListFragment> {
    }
}
