/*
 * Declares the Dagger injector for TimePlanContentFragment, and its nested Builder is the factory
 * that creates that injector.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.directconnect.timeplan.TimePlanContentFragment;

public interface TimePlanContentFragmentSubcomponent extends dagger.android.AndroidInjector<TimePlanContentFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TimePlanContentFragment> {
    }
}
