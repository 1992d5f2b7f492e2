/*
 * Loads material capabilities from the repository and, on success, replaces the view model's count
 * and file size limits; on failure both keep their values.
 */
package app.ui.material.select

import app.common.data.Result

suspend fun loadCapabilities(viewModel: SelectMaterialViewModel) {
    val result = viewModel.materialRepository.getMaterialCapabilities()
    if (result is Result.Success) {
        val capabilities = result.value
        // A null value at any step of the chain keeps the current limit.
        viewModel.maxMaterialCount = capabilities.materialName?.max ?: viewModel.maxMaterialCount
        viewModel.maxFileSize = capabilities.dynamicMater?.webUrl?.max ?: viewModel.maxFileSize
    }
}
