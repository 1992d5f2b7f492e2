/*
 * Switches the host fragment's child content between the server tab (segment 0) and the local tab
 * (segment 1). The current index lives in a shared IntRef, so picking the segment that is already
 * shown does nothing. When the args carry a web item, the web URL entry is visible only on the
 * server tab.
 */
package app.ui.material.select

import android.view.View
import com.hikvision.infopub.ui.program.selectmaterial.SelectMaterialFragment
import com.sevenheaven.segmentcontrol.SegmentControl
import kotlin.jvm.internal.Ref

class SegmentSelectListener(
	private val fragment: SelectMaterialFragment,
	private val selectedIndexRef: Ref.IntRef
) : SegmentControl.b {
	/**
	 * Indices other than 0 and 1 are ignored, and the ref is left unchanged.
	 */
	override fun a(newSelectedIndex: Int) {
		if (newSelectedIndex == 0
			&& newSelectedIndex != selectedIndexRef.element
		) {
			// The ref is updated before the transaction, so a repeated callback for the same index
			// is a no-op.
			selectedIndexRef.element = newSelectedIndex
			val transaction = fragment.childFragmentManager.beginTransaction()
			fragment.showServerTab(transaction)
			transaction.commit()
			if (fragment.args.webVo != null) {
				fragment.binding.webUrlEntry.visibility = View.VISIBLE
			}
		} else if (newSelectedIndex == 1
			&& newSelectedIndex != selectedIndexRef.element
		) {
			selectedIndexRef.element = newSelectedIndex
			val transaction = fragment.childFragmentManager.beginTransaction()
			fragment.showLocalTab(transaction)
			transaction.commit()
			if (fragment.args.webVo != null) {
				fragment.binding.webUrlEntry.visibility = View.GONE
			}
		}
	}
}
