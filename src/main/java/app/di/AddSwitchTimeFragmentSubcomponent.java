/*
 * Declares the Dagger injector for AddSwitchTimeFragment, and its nested Builder is the factory
 * that creates that injector.
 */
package app.di;

import com.hikvision.ralrato.ui.terminal.directconnect.timeplan.AddSwitchTimeFragment;

public interface AddSwitchTimeFragmentSubcomponent extends dagger.android.AndroidInjector<AddSwitchTimeFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<AddSwitchTimeFragment> {
    }
}
