/*
 * Reuses the server item whose materialId matches the material's id, removing it from remoteItems
 * and updating its material; with no match, a new unchecked item is built with the shared
 * uploader.
 */
package app.ui.material.select

import app.ui.material.select.adapter.ServerMaterialItemViewModel
import com.hikvision.ralrato.obj.dto.material.Material

class NewServerItemFunction(private val viewModel: SelectMaterialViewModel) : Function1<Material, ServerMaterialItemViewModel> {
    override fun invoke(material: Material): ServerMaterialItemViewModel {
        // If several items share an id, lastOrNull picks the one nearest the end of the list, and
        // only that one is removed.
        val item = viewModel.remoteItems.lastOrNull { it.materialId == material.id }
        if (item != null) {
            viewModel.remoteItems.remove(item)
            item.material = material
            return item
        }
        val maxSelectCount = viewModel.maxSelectCount
        // A limit of exactly 1 gives select type 0; any other limit gives 1.
        val selectType = if (maxSelectCount == 1) 0 else 1
        return ServerMaterialItemViewModel(
            material,
            viewModel.materialUploader,
            false,
            -1,
            selectType,
            "",
            ItemCheckedHelperFunction(viewModel),
        )
    }
}
