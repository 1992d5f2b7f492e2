package app.di;

import com.hikvision.infopub.ui.program.setting.media.VideoProgramSettingFragment;

public interface VideoProgramSettingFragmentSubcomponent extends k1.b.a<VideoProgramSettingFragment> {

    /**
     * Declares no members and only fixes the builder type to VideoProgramSettingFragment.
     */
    interface Builder extends k1.b.a.a_2<VideoProgramSettingFragment> {
    }
}
