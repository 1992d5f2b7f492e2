package app.di;

import com.hikvision.infopub.ui.program.ReleaseFragment;

public interface ReleaseFragmentSubcomponent extends k1.b.a<ReleaseFragment> {

    /**
     * Declares no members and only fixes the builder type to ReleaseFragment.
     */
    interface Builder extends k1.b.a.a_2<ReleaseFragment> {
    }
}
