package app.di;

import com.hikvision.infopub.ui.program.choosetemplate.ChooseTemplateFragment;

public interface ChooseTemplateFragmentSubcomponent extends k1.b.a<ChooseTemplateFragment> {

    /**
     * Declares no members and only fixes the builder type to ChooseTemplateFragment.
     */
    interface Builder extends k1.b.a.a_2<ChooseTemplateFragment> {
    }
}
