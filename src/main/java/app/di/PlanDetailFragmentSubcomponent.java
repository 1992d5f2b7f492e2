package app.di;

import com.hikvision.infopub.ui.plan.PlanDetailFragment;

public interface PlanDetailFragmentSubcomponent extends k1.b.a<PlanDetailFragment> {

    /**
     * Declares no members and only fixes the builder type to PlanDetailFragment.
     */
    interface Builder extends k1.b.a.a_2<PlanDetailFragment> {
    }
}
