package app.di;

import com.hikvision.infopub.ui.schedule.ReleaseScheduleFragment;

public interface ReleaseScheduleFragmentSubcomponent extends k1.b.a<ReleaseScheduleFragment> {

    /**
     * Declares no members and only fixes the builder type to ReleaseScheduleFragment.
     */
    interface Builder extends k1.b.a.a_2<ReleaseScheduleFragment> {
    }
}
