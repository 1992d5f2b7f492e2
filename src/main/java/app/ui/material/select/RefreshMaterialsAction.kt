/*
 * A no-argument callback that clears the state of the host fragment's nav-graph view model each
 * time it is invoked.
 */
package app.ui.material.select

import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment

class RefreshMaterialsAction(
	private val fragment: SelectMaterialFragment
) : () -> Unit {
	override fun invoke() {
		fragment.viewModelOfNavGraph.clearState()
	}
}
