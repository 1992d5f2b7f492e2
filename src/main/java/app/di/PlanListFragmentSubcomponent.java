package app.di;

import app.plan.release.PlanListFragment;

public interface PlanListFragmentSubcomponent extends k1.b.a<PlanListFragment> {

    /**
     * Declares no members and only fixes the builder type to PlanListFragment.
     */
    interface Builder extends k1.b.a.a_2<PlanListFragment> {
    }
}
