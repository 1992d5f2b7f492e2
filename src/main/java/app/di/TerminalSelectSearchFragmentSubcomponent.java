/*
 * Declares the Dagger injector for TerminalSelectSearchFragment, and its nested Builder is the
 * factory that creates that injector.
 */
package app.di;

import com.hikvision.infopub.ui.terminal.select.TerminalSelectSearchFragment;

public interface TerminalSelectSearchFragmentSubcomponent extends dagger.android.AndroidInjector<TerminalSelectSearchFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<TerminalSelectSearchFragment> {
    }
}
