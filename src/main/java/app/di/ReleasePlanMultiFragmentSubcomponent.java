package app.di;

import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment;

public interface ReleasePlanMultiFragmentSubcomponent extends k1.b.a<ReleasePlanMultiFragment> {

    /**
     * Declares no members and only fixes the builder type to ReleasePlanMultiFragment.
     */
    interface Builder extends k1.b.a.a_2<ReleasePlanMultiFragment> {
    }
}
