/*
 * Declares the Dagger member injector for MainActivity, with the nested Builder as its factory.
 */
package app.di;

import com.hikvision.infopub.MainActivity;

public interface MainActivitySubcomponent extends dagger.android.AndroidInjector<MainActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<MainActivity> {
    }
}
