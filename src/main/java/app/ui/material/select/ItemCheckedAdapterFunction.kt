/*
 * Forwards every checkbox change from a material item straight to the view model's
 * onItemSelectionChanged, passing all three arguments unchanged.
 */
package app.ui.material.select

import app.ui.material.select.adapter.SelectableMaterial

class ItemCheckedAdapterFunction(private val viewModel: SelectMaterialViewModel) : Function3<Boolean, SelectableMaterial, Boolean, Unit> {
    override fun invoke(custom: Boolean, item: SelectableMaterial, checked: Boolean) {
        viewModel.onItemSelectionChanged(custom, item, checked)
    }
}
