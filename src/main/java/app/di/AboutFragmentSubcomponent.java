/*
 * Declares the Dagger member injector for AboutFragment, with the nested Builder as its factory.
 */
package app.di;

import com.hikvision.ralrato.ui.sidebarmenu.AboutFragment;

public interface AboutFragmentSubcomponent extends dagger.android.AndroidInjector<AboutFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<AboutFragment> {
    }
}
