/*
 * On click, builds a text program from the view model using the adapter's current material list
 * and delivers it under "EDIT_TO_TXT" to the programContentFragment destination.
 */
package app.inject.services

import android.view.View
import app.inject.services.playback.MaterialListAdapter
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment
import signage.app.core.util.setResultToDestination

class TxtEditClickListener(
    private val fragment: TxtProgramSettingFragment,
    private val materialModel: MaterialListAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.setResultToDestination(
            "EDIT_TO_TXT",
            TxtProgramSettingFragment.getViewModelOf(fragment).buildTxtProgram(materialModel.materials),
            R.id.programContentFragment
        )
    }
}
