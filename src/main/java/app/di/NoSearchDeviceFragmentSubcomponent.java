/*
 * Declares the AndroidInjector for NoSearchDeviceFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.add.wifi.NoSearchDeviceFragment;

import dagger.android.AndroidInjector;

public interface NoSearchDeviceFragmentSubcomponent extends AndroidInjector<NoSearchDeviceFragment> {

    interface Builder extends AndroidInjector.Factory<NoSearchDeviceFragment> {
    }
}
