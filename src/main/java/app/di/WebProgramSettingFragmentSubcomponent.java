package app.di;

import com.hikvision.infopub.ui.program.setting.WebProgramSettingFragment;

public interface WebProgramSettingFragmentSubcomponent extends k1.b.a<WebProgramSettingFragment> {

    /**
     * Declares no members and only fixes the builder type to WebProgramSettingFragment.
     */
    interface Builder extends k1.b.a.a_2<WebProgramSettingFragment> {
    }
}
