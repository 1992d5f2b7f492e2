package app.di;

import com.hikvision.infopub.ui.add.qr.ScanQrCodeFragment;

public interface ScanQrCodeFragmentSubcomponent extends k1.b.a<ScanQrCodeFragment> {

    /**
     * Declares no members and only fixes the builder type to ScanQrCodeFragment.
     */
    public interface Builder extends k1.b.a.a_2<ScanQrCodeFragment> {
    }
}
