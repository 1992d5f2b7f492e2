package app.di;

import com.hikvision.infopub.ui.sidebarmenu.CacheFragment;

public interface CacheFragmentSubcomponent extends k1.b.a<CacheFragment> {

    /**
     * Declares no members and only fixes the builder type to CacheFragment.
     */
    interface Builder extends k1.b.a.a_2<CacheFragment> {
    }
}
