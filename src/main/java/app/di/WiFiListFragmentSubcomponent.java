package app.di;

import com.hikvision.infopub.ui.add.wifi.WiFiListFragment;

public interface WiFiListFragmentSubcomponent extends k1.b.a<WiFiListFragment> {

    /**
     * Declares no members and only fixes the builder type to WiFiListFragment.
     */
    interface Builder extends k1.b.a.a_2<WiFiListFragment> {
    }
}
