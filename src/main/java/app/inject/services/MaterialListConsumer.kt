/*
 * Callback that takes a PDF program, loads its material list into the panel, then sets the
 * fragment's material count to that list's size.
 */
package app.inject.services

import app.inject.services.playback.MaterialListAdapter
import com.hikvision.ralrato.obj.vo.program.PDFProgramVo
import com.hikvision.infopub.ui.program.setting.PdfProgramSettingFragment

class MaterialListConsumer(
    private val fragment: PdfProgramSettingFragment,
    private val panel: MaterialListAdapter
) :
    (PDFProgramVo) -> Unit {
    override fun invoke(vo: PDFProgramVo) {
        panel.setMaterials(vo.materialList)
        fragment.setMaterialCount(vo.materialList.size)
    }
}
