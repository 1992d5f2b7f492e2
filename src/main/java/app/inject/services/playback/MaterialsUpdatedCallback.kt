/*
 * A function object that takes an updated video program, loads its material list into the adapter,
 * and then shows that list's size as the material count on the fragment.
 */
package app.inject.services.playback

import com.hikvision.ralrato.obj.vo.program.VideosProgramVo
import com.hikvision.ralrato.ui.program.setting.media.VideoProgramSettingFragment

class MaterialsUpdatedCallback(
    private val fragment: VideoProgramSettingFragment,
    private val adapter: MaterialListAdapter
) : (VideosProgramVo) -> Unit {
    override fun invoke(program: VideosProgramVo) {
        adapter.setMaterials(program.materialList)
        fragment.updateMaterialCount(program.materialList.size)
    }
}
