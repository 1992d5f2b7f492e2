package app.di;

import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment;

public interface TimePlanContentFragmentSubcomponent extends k1.b.a<TimePlanContentFragment> {

    /**
     * Declares no members and only fixes the builder type to TimePlanContentFragment.
     */
    interface Builder extends k1.b.a.a_2<TimePlanContentFragment> {
    }
}
