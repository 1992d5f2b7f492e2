package app.di;

import com.hikvision.infopub.ui.program.programdetail.ProgramDetailFragment;

public interface ProgramDetailFragmentSubcomponent extends k1.b.a<ProgramDetailFragment> {

    /**
     * Declares no members and only fixes the builder type to ProgramDetailFragment.
     */
    public interface Builder extends k1.b.a.a_2<ProgramDetailFragment> {
    }
}
