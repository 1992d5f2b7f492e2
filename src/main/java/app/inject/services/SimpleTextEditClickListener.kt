package app.inject.services

import android.view.View
import com.hikvision.ralrato.ui.program.setting.SimpleTextProgramSettingFragment
import j1.y.i0

class SimpleTextEditClickListener(private val fragment: SimpleTextProgramSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // The current settings are converted to a SimpleTextProgramVo and handed over under the
        // key EDIT_TO_SIMPLE_TEXT.
        i0.a(
            fragment, "EDIT_TO_SIMPLE_TEXT",
            SimpleTextProgramSettingFragment.getViewModelOf(fragment).toSimpleTextProgramVo()
        )
    }
}
