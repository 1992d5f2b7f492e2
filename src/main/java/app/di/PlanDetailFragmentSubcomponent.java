/*
 * Declares the Dagger member injector for PlanDetailFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import com.hikvision.ralrato.ui.plan.PlanDetailFragment;

public interface PlanDetailFragmentSubcomponent extends dagger.android.AndroidInjector<PlanDetailFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PlanDetailFragment> {
    }
}
