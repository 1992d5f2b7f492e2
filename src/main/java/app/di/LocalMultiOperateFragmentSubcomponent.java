/*
 * Declares the AndroidInjector for LocalMultiOperateFragment along with its nested Builder, which
 * acts as the injector factory.
 */
package app.di;

import com.hikvision.ralrato.ui.terminal.directconnect.LocalMultiOperateFragment;

import dagger.android.AndroidInjector;

public interface LocalMultiOperateFragmentSubcomponent extends AndroidInjector<LocalMultiOperateFragment> {

    interface Builder extends AndroidInjector.Factory<LocalMultiOperateFragment> {
    }
}
