/*
 * Declares the AndroidInjector for MultiOperateFragment along with its nested Builder, which acts
 * as the injector factory.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.MultiOperateFragment;

import dagger.android.AndroidInjector;

public interface MultiOperateFragmentSubcomponent extends AndroidInjector<MultiOperateFragment> {

    interface Builder extends AndroidInjector.Factory<MultiOperateFragment> {
    }
}
