/*
 * Called with a loaded picture program. It logs the program, copies its materials into the
 * adapter's own list and updates the fragment's material count.
 */
package app.inject.services.playback

import com.hikvision.ralrato.obj.vo.program.PicturesProgramVo
import com.hikvision.ralrato.ui.program.setting.media.PictureProgramSettingFragment

class InitRecyclerViewHandler(
        val fragment: PictureProgramSettingFragment,
        val adapter: MaterialListAdapter
) : (PicturesProgramVo) -> Unit {
    override fun invoke(p: PicturesProgramVo) {
        log.core.LogRegistry.debug("PictureProgramSettingFragment", "initRV: $p")
        adapter.setMaterials(p.materialList)
        fragment.updateMaterialCount(p.materialList.size)
    }
}
