/*
 * Builds or reuses the list item for a local document: if an item with the same path exists, it is
 * taken out of localItems, given the new document and returned; otherwise a new unchecked item is
 * created.
 */
package app.ui.material.select

import app.ui.material.select.adapter.LocalMaterialViewModel
import com.hikvision.ralrato.obj.Document

class NewLocalItemFunction(private val viewModel: SelectMaterialViewModel) : Function1<Document, LocalMaterialViewModel> {
    override fun invoke(document: Document): LocalMaterialViewModel {
        val item = viewModel.localItems.firstOrNull { it.document.path == document.path }
        if (item != null) {
            // After removal, a second call for the same path builds a new item unless the caller
            // adds this one back.
            viewModel.localItems.remove(item)
            item.document = document
            return item
        }
        val maxSelectCount = viewModel.maxSelectCount
        // maxSelectCount 1 gives select type 0; any other value, such as 9, gives 1.
        val selectType = if (maxSelectCount == 1) 0 else 1
        return LocalMaterialViewModel(
            document,
            viewModel.currentType,
            false,
            -1,
            selectType,
            ItemCheckedViewModelFunction(viewModel),
        )
    }
}
