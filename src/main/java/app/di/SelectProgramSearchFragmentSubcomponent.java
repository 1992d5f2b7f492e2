/*
 * Declares the AndroidInjector for SelectProgramSearchFragment along with its nested Builder,
 * which acts as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.schedule.edit.SelectProgramSearchFragment;

import dagger.android.AndroidInjector;

public interface SelectProgramSearchFragmentSubcomponent extends AndroidInjector<SelectProgramSearchFragment> {

    interface Builder extends AndroidInjector.Factory<SelectProgramSearchFragment> {
    }
}
