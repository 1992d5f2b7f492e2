/*
 * Declares the Dagger member injector for ReleaseFragment, with the nested Builder as its factory.
 */
package app.di;

import com.hikvision.ralrato.ui.program.ReleaseFragment;

public interface ReleaseFragmentSubcomponent extends dagger.android.AndroidInjector<ReleaseFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<ReleaseFragment> {
    }
}
