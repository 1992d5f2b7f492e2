/*
 * Declares the AndroidInjector for PagePropertyFragment along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.program.editprogram.PagePropertyFragment;

import dagger.android.AndroidInjector;

public interface PagePropertyFragmentSubcomponent extends AndroidInjector<PagePropertyFragment> {

    interface Builder extends AndroidInjector.Factory<PagePropertyFragment> {
    }
}
