/*
 * Passes each checked change to the view model unchanged; NewServerItemFunction attaches this
 * class to the server items it creates.
 */
package app.ui.material.select

import app.ui.material.select.adapter.SelectableMaterial

class ItemCheckedHelperFunction(private val viewModel: SelectMaterialViewModel) : Function3<Boolean, SelectableMaterial, Boolean, Unit> {
    override fun invoke(custom: Boolean, item: SelectableMaterial, checked: Boolean) {
        viewModel.onItemSelectionChanged(custom, item, checked)
    }
}
