/*
 * Builds the select-material child fragments with constructor arguments taken from the host
 * fragment, because the default FragmentFactory can only call no-argument constructors. The server
 * fragment gets the view-model factory and the adapter. The local and web fragments share the
 * host's nav-graph view model, and the web fragment calls the host's confirmSelection on confirm.
 */
package app.ui.material.select

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.material.picker.StaticMaterialAdapter
import com.hikvision.infopub.ui.program.selectmaterial.LocalMaterialFragment
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.hikvision.infopub.ui.program.selectmaterial.ServerMaterialFragment

class SelectMaterialFragmentFactory(
	private val fragment: SelectMaterialFragment,
	private val provider: StaticMaterialAdapter
) : FragmentFactory() {
	
	override fun instantiate(
		classLoader: ClassLoader,
		className: String
	): Fragment {
		// Matches on the fully qualified class name; any other name falls back to default
		// instantiation.
		return when (className) {
			ServerMaterialFragment::class.java.name -> {
				ServerMaterialFragment(
					fragment.viewModelFactory,
					provider
				)
			}
			LocalMaterialFragment::class.java.name -> {
				LocalMaterialFragment(fragment.viewModelOfNavGraph)
			}
			WebUrlFragment::class.java.name -> {
				WebUrlFragment(fragment.viewModelOfNavGraph, fragment::confirmSelection)
			}
			else -> super.instantiate(classLoader, className)
		}
	}
}
