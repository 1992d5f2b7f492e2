/*
 * Declares the Dagger injector for EditReleasePlanFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.ralrato.ui.plan.EditReleasePlanFragment;

public interface EditReleasePlanFragmentSubcomponent extends dagger.android.AndroidInjector<EditReleasePlanFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<EditReleasePlanFragment> {
    }
}
