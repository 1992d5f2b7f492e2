/*
 * On click, converts the view model's current settings into a SimpleTextProgramVo and hands it
 * back to the previous navigation destination under the key "EDIT_TO_SIMPLE_TEXT".
 */
package app.inject.services

import android.view.View
import com.hikvision.infopub.ui.program.setting.SimpleTextProgramSettingFragment
import signage.app.core.util.setResultToPreviousDestination

class SimpleTextEditClickListener(private val fragment: SimpleTextProgramSettingFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.setResultToPreviousDestination(
            "EDIT_TO_SIMPLE_TEXT",
            SimpleTextProgramSettingFragment.getViewModelOf(fragment).toSimpleTextProgramVo()
        )
    }
}
