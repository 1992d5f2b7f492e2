package app.di;

import com.hikvision.infopub.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment;

public interface AddSwitchTimeFragmentSubcomponent extends k1.b.a<AddSwitchTimeFragment> {

    /**
     * Declares no members and only fixes the builder type to AddSwitchTimeFragment.
     */
    interface Builder extends k1.b.a.a_2<AddSwitchTimeFragment> {
    }
}
