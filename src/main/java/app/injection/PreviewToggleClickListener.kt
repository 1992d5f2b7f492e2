package app.injection

import android.view.View
import com.hikvision.infopub.ui.schedule.edit.SelectProgramFragment
import kotlin.jvm.internal.Ref

/**
 * previewPlayerRef is shared with the caller, so the popup stored here is the one a later click
 * closes.
 */
class PreviewToggleClickListener(
    private val fragment: SelectProgramFragment,
    private val previewPlayerRef: Ref.ObjectRef<d.h.b.e.b?>
) : View.OnClickListener {
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()
        // Ignore repeated clicks within 200 ms
        if (nowTime - lastClickTime > 200) {
            // With no items the click does nothing but still starts the 200 ms window.
            if (fragment.viewModel.itemList.isNotEmpty()) {
                // Close the popup if one is open, otherwise open a new one
                if (previewPlayerRef.element?.m() == false) {
                    previewPlayerRef.element?.c()
                    previewPlayerRef.element = null
                } else {
                    // requireContext() throws if the fragment is not attached, so no popup is
                    // built without a context.
                    fragment.requireContext()
                    val layoutParams = d.h.b.e.g().apply {
                        d = fragment.binding.popupAnchor
                    }
                    val popup: d.h.b.e.b = SelectedProgramPopup(
                        fragment.requireContext(),
                        fragment.viewLifecycleOwner,
                        fragment.viewModel.itemList
                    )
                    // Popup type for the popup's class; the value is not used
                    val popupType = when (popup) {
                        is d.h.b.e.d_2 -> d.h.b.f.e.Center
                        is d.h.b.e.c -> d.h.b.f.e.Bottom
                        else -> d.h.b.f.e.AttachView
                    }
                    popup.a_4 = layoutParams
                    // The new popup replaces whatever the reference held before.
                    previewPlayerRef.element = popup
                    previewPlayerRef.element?.q()
                }
            }
            lastClickTime = nowTime
        }
    }
}
