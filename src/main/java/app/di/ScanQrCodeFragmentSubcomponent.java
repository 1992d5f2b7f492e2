/*
 * Declares the Dagger member injector for ScanQrCodeFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import com.hikvision.ralrato.ui.add.qr.ScanQrCodeFragment;

public interface ScanQrCodeFragmentSubcomponent extends dagger.android.AndroidInjector<ScanQrCodeFragment> {

    public interface Builder extends dagger.android.AndroidInjector.Factory<ScanQrCodeFragment> {
    }
}
