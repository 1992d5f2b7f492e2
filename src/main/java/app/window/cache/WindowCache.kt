package app.window.cache

import com.hikvision.ralrato.obj.dto.window.Window

/**
 * Keeps the windows whose content type the editor cannot show, by window id, so that a program
 * saved again carries them unchanged (Window.asVo adds them, WindowVo.asWindow reads them back).
 */
class WindowCache {

    private val windows = HashMap<Int, Window>()

    @Synchronized
    fun addWindow(window: Window) {
        windows[window.id] = window
    }

    /** The window stored under id; NoSuchElementException when there is none. */
    @Synchronized
    fun getWindow(id: Int): Window = windows[id] ?: throw NoSuchElementException("no cached window $id")

    @Synchronized
    fun clear() {
        windows.clear()
    }

    companion object {
        /** The one cache all screens share. */
        @JvmStatic
        val instance = WindowCache()

        /** Empties the shared cache. */
        fun clear() = instance.clear()
    }
}
