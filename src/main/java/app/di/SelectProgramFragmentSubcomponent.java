/*
 * Declares the AndroidInjector for SelectProgramFragment along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment;

import dagger.android.AndroidInjector;

public interface SelectProgramFragmentSubcomponent extends AndroidInjector<SelectProgramFragment> {

    interface Builder extends AndroidInjector.Factory<SelectProgramFragment> {
    }
}
