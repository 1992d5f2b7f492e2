package app.ui.material.select

import app.ui.material.select.adapter.SelectableMaterial
import kotlin.jvm.functions.Function3

class ItemCheckedAdapterFunction(private val viewModel: SelectMaterialViewModel) : Function3<Boolean, SelectableMaterial, Boolean, Unit> {
    /**
     * Forwards each checked-state change to the view model with the arguments unchanged.
     */
    override fun invoke(custom: Boolean, item: SelectableMaterial, checked: Boolean) {
        viewModel.itemCheckedChanged(custom, item, checked)
    }
}
