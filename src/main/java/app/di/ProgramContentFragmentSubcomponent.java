package app.di;

import com.hikvision.infopub.ui.program.editprogram.ProgramContentFragment;

public interface ProgramContentFragmentSubcomponent extends k1.b.a<ProgramContentFragment> {

    /**
     * Declares no members and only fixes the builder type to ProgramContentFragment.
     */
    interface Builder extends k1.b.a.a_2<ProgramContentFragment> {
    }
}
