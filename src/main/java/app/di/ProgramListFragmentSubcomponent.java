package app.di;

import app.program.release.ProgramListFragment;

public interface ProgramListFragmentSubcomponent extends k1.b.a<ProgramListFragment> {

    /**
     * Declares no members and only fixes the builder type to ProgramListFragment.
     */
    interface Builder extends k1.b.a.a_2<ProgramListFragment> {
    }
}
