package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.ralrato.api.ServerRouter
import java.io.File
import log.core.Logger

/**
 * Terminal screenshots, one file per terminal id.
 */
class TerminalPictureStore(
    private val cacheDir: File,
    private val dataSource: ServerRouter
) : PictureStore {

    companion object {
        private const val TAG = "TerminalPictureStore"
    }

    /**
     * The screenshots saved since the store was last cleared, by terminal id. The picture sources
     * write it from their executor, so it is read under its own monitor.
     */
    private val snapShots = SparseArray<SnapShot>()

    /**
     * [name] is the terminal's serial number (or address), used in logs only.
     */
    override fun getPicture(id: Int, name: String?, forceRefresh: Boolean): LiveData<Result<String>> {
        Logger.debug(TAG,
            "getPicture() called with: id = [ $id ], name = [ $name ], forceRefresh = [ $forceRefresh ]")
        val snapShot = synchronized(snapShots) { snapShots[id] }
        if (!forceRefresh && snapShot != null && File(snapShot.path).exists()) {
            return MutableLiveData(Result.Success(snapShot.path))
        }
        val liveData = MutableLiveData<Result<String>>()
        dataSource.currentSource.saveCachedPicture(id, liveData, File(cacheDir, "terminal_$id.jpg"), snapShots)
        return liveData
    }

    /** The screenshot of the terminal reached directly at [ip]. */
    fun loadPicture(id: Int, ip: String?, forceRefresh: Boolean): LiveData<Result<String>> =
        getPicture(id, ip, forceRefresh)

    /** Forgets the saved screenshots; the files stay until [clearCache]. */
    fun clear() {
        synchronized(snapShots) {
            snapShots.clear()
        }
    }

    /** Forgets the saved screenshots and deletes every file in the cache directory. */
    fun clearCache() {
        clear()
        cacheDir.listFiles()?.forEach { it.delete() }
    }
}
