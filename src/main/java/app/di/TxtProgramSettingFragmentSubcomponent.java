package app.di;

import com.hikvision.infopub.ui.program.setting.TxtProgramSettingFragment;

public interface TxtProgramSettingFragmentSubcomponent extends k1.b.a<TxtProgramSettingFragment> {

    /**
     * Declares no members and only fixes the builder type to TxtProgramSettingFragment.
     */
    interface Builder extends k1.b.a.a_2<TxtProgramSettingFragment> {
    }
}
