/*
 * Declares the Dagger member injector for PlanListFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import app.plan.release.PlanListFragment;

public interface PlanListFragmentSubcomponent extends dagger.android.AndroidInjector<PlanListFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PlanListFragment> {
    }
}
