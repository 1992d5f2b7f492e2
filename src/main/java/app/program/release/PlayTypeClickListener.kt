/*
 * Opens a single-choice popup of play types when its view is clicked, with the current
 * `presentType` shown as checked. The chosen value is written back through `setPresentType`.
 * Clicks that arrive within 200 ms of the last accepted click are ignored.
 */
package app.program.release

import android.view.View
import app.popup.SingleCheckedPopup
import com.hikvision.focsign.mobile.R
import com.hikvision.ralrato.ui.program.ReleaseFragment
import app.util.hideKeyboard
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo

/**
 * 监听播放方式点击.
 */
internal class PlayTypeClickListener(private val fragment: ReleaseFragment,
                                    private val items: List<Pair<Int, String>>,
                                    private val selector: ReleaseViewModel,) : View.OnClickListener {

    /**
     * Time of the last accepted click; it starts at 0, so the first click always passes.
     */
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        /*
         * 防止重复点击事件.
         */
        if (currentTime - lastClickTime > 200) {
            // Example: clicks at 1000 ms and 1150 ms open only one popup, because the second is
            // only 150 ms later.
            hideKeyboard(fragment)

            val context = fragment.requireContext()
            val title = fragment.getString(R.string.kPlayType)
            val current = selector.presentType
            val popupInfo = PopupInfo()
            val popup: BasePopupView = SingleCheckedPopup(
                context,
                title,
                items.map {
                    // An entry is checked when its id (the pair's first value) equals the current
                    // play type.
                    SingleCheckedPopup.Item(it.first, it.second, it.first == current)
                },
                items.size
            ) { index, _ -> selector.setPresentType(index) }
            popup.popupInfo = popupInfo
            popup.show()

            // Updated only for accepted clicks, so the 200 ms window is measured from the last
            // popup opened.
            lastClickTime = currentTime
        }
    }
}
