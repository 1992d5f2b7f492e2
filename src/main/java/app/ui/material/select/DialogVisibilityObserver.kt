/*
 * Shows the dialog while the observed value equals the loading state, and dismisses it on any
 * other value, including null.
 */
package app.ui.material.select

import android.app.Dialog
import androidx.lifecycle.Observer
import app.common.data.PageNetworkState
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment

class DialogVisibilityObserver<T>(
	fragment: SelectMaterialFragment,
	private val dialog: Dialog
) : Observer<T> {
	override fun onChanged(t: T?) {
		if (t as PageNetworkState? == PageNetworkState.loading())
			dialog.show()
		else
			dialog.dismiss()
	}
}
