/*
 * Invoked with a loaded text program: replaces the adapter's materials with the program's list,
 * then shows that list's size on the fragment.
 */
package app.inject.services

import app.inject.services.playback.MaterialListAdapter
import com.hikvision.ralrato.obj.vo.program.TxtProgramVo
import com.hikvision.ralrato.ui.program.setting.TxtProgramSettingFragment

class TxtMaterialsLoadedCallback(
    private val fragment: TxtProgramSettingFragment,
    private val materialModel: MaterialListAdapter
) : (TxtProgramVo) -> Unit {

    override fun invoke(txtProgramVo: TxtProgramVo) {

        materialModel.setMaterials(txtProgramVo.materialList)
        TxtProgramSettingFragment.showMaterialCountOf(fragment, txtProgramVo.materialList.size)
    }
}
