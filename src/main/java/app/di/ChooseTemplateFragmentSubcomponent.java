/*
 * Declares the Dagger injector for ChooseTemplateFragment, whose nested Builder serves as the
 * factory that creates it.
 */
package app.di;

import com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment;

public interface ChooseTemplateFragmentSubcomponent extends dagger.android.AndroidInjector<ChooseTemplateFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ChooseTemplateFragment> {
    }
}
