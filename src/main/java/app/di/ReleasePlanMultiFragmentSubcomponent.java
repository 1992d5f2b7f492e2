/*
 * Declares the Dagger injector for ReleasePlanMultiFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.plan.ReleasePlanMultiFragment;

public interface ReleasePlanMultiFragmentSubcomponent extends dagger.android.AndroidInjector<ReleasePlanMultiFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ReleasePlanMultiFragment> {
    }
}
