package app.base

import android.view.View

class DebouncedClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    private var lastClickTime: Long = 0

    // Clicks within 200 ms of the last handled one are ignored.
    override fun onClick(v: View) {
        val current = System.currentTimeMillis()
        if (current - lastClickTime > 200) {
            listener.onClick(v)
            // Time updates only after a handled click, so ignored taps don't extend the window.
            lastClickTime = current
        }
    }
}
