/*
 * Toggles a preview popup of the selected programs, anchored to the fragment's mContainer view.
 * The current popup lives in a Ref.ObjectRef supplied by the caller, so its open or closed state
 * is shared with whoever holds that reference. Nothing happens when itemList is empty, but the
 * click still resets the 200 ms guard.
 */
package app.injection

import android.view.View
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import kotlin.jvm.internal.Ref

class PreviewToggleClickListener(
    private val fragment: SelectProgramFragment,
    private val previewPlayerRef: Ref.ObjectRef<BasePopupView?>
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            if (fragment.viewModel.itemList.isNotEmpty()) {
                // Close the popup if one is open, otherwise open a new one
                if (previewPlayerRef.element?.isDismiss == false) {
                    previewPlayerRef.element?.dismiss()
                    previewPlayerRef.element = null
                } else {
                    fragment.requireContext()
                    val layoutParams = PopupInfo().apply {
                        atView = fragment.binding.mContainer
                    }
                    val popup: BasePopupView = SelectedProgramPopup(
                        fragment.requireContext(),
                        fragment.viewLifecycleOwner,
                        fragment.viewModel.itemList
                    )
                    popup.popupInfo = layoutParams
                    previewPlayerRef.element = popup
                    previewPlayerRef.element?.show()
                }
            }
            lastClickTime = nowTime
        }
    }
}
