/*
 * Declares the Dagger member injector for CacheFragment, with the nested Builder as its factory.
 */
package app.di;

import com.hikvision.ralrato.ui.sidebarmenu.CacheFragment;

public interface CacheFragmentSubcomponent extends dagger.android.AndroidInjector<CacheFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<CacheFragment> {
    }
}
