package app.di;

import com.hikvision.infopub.ui.postmessage.PostMessageFragment;

public interface PostMessageFragmentSubcomponent extends k1.b.a<PostMessageFragment> {

    /**
     * Declares no members and only fixes the builder type to PostMessageFragment.
     */
    interface Builder extends k1.b.a.a_2<PostMessageFragment> {
    }
}
