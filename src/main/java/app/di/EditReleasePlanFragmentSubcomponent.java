package app.di;

import com.hikvision.infopub.ui.plan.EditReleasePlanFragment;

public interface EditReleasePlanFragmentSubcomponent extends k1.b.a<EditReleasePlanFragment> {

    /**
     * Declares no members and only fixes the builder type to EditReleasePlanFragment.
     */
    interface Builder extends k1.b.a.a_2<EditReleasePlanFragment> {
    }
}
