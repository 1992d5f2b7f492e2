/*
 * Declares the Dagger member injector for WiFiListFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import com.hikvision.ralrato.ui.add.wifi.WiFiListFragment;

public interface WiFiListFragmentSubcomponent extends dagger.android.AndroidInjector<WiFiListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<WiFiListFragment> {
    }
}
