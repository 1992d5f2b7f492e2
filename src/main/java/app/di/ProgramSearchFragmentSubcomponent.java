package app.di;

import com.hikvision.infopub.ui.program.ProgramSearchFragment;

public interface ProgramSearchFragmentSubcomponent extends k1.b.a<ProgramSearchFragment> {

    /**
     * Declares no members and only fixes the builder type to ProgramSearchFragment.
     */
    interface Builder extends k1.b.a.a_2<ProgramSearchFragment> {
    }
}
