/*
 * Declares the AndroidInjector for MainFragment along with its nested Builder, which acts as the
 * injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.MainFragment;

import dagger.android.AndroidInjector;

public interface MainFragmentSubcomponent extends AndroidInjector<MainFragment> {
    interface Builder extends AndroidInjector.Factory<MainFragment> {
    }
}
