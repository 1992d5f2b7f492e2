/*
 * Declares the Dagger member injector for PostMessageFragment, with the nested Builder as its
 * factory.
 */
package app.di;

import com.hikvision.infopub.ui.postmessage.PostMessageFragment;

public interface PostMessageFragmentSubcomponent extends dagger.android.AndroidInjector<PostMessageFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<PostMessageFragment> {
    }
}
