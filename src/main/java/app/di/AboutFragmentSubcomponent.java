package app.di;

import com.hikvision.infopub.ui.sidebarmenu.AboutFragment;

public interface AboutFragmentSubcomponent extends k1.b.a<AboutFragment> {

    /**
     * Declares no members and only fixes the builder type to AboutFragment.
     */
    interface Builder extends k1.b.a.a_2<AboutFragment> {
    }
}
