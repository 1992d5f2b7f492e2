/*
 * Declares the AndroidInjector for SplashFragment along with its nested Builder, which acts as the
 * injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.SplashFragment;

import dagger.android.AndroidInjector;

public interface SplashFragmentSubcomponent extends AndroidInjector<SplashFragment> {
    interface Builder extends AndroidInjector.Factory<SplashFragment> {
    }
}
