/*
 * Declares the AndroidInjector for LoginFragment along with its nested Builder, which acts as the
 * injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.user.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {

    interface Builder extends AndroidInjector.Factory<LoginFragment> {
    }
}
