package app.dialog

/** Listener of a tab bar (SelectAnchorView): a tab was chosen, or the selection was cleared. */
interface ValueCallback {
    fun onIndexSelected(index: Int)

    /** The selection was cleared; flag tells whether that cancels the choice. */
    fun onFlagChanged(flag: Boolean)
}
