package app.di;

import com.hikvision.infopub.ui.program.editprogram.EditProgramFragment;

public interface EditProgramFragmentSubcomponent extends k1.b.a<EditProgramFragment> {

    /**
     * Declares no members and only fixes the builder type to EditProgramFragment.
     */
    interface Builder extends k1.b.a.a_2<EditProgramFragment> {
    }
}
