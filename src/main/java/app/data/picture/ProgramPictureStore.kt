package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.ralrato.api.ServerRouter
import java.io.File
import log.core.Logger

/**
 * Program snapshots, one file per program id. Pictures of a terminal reached directly go to their
 * own directory, so that they never mix with the server's.
 */
class ProgramPictureStore(
    private val cacheDir: File,
    private val directConnectCacheDir: File,
    private val dataSource: ServerRouter
) : PictureStore {

    companion object {
        private const val TAG = "ProgramPictureStore"
    }

    /**
     * Ids being fetched and their LiveData, guarded by their own monitor as in
     * [MaterialPictureStore]; the picture sources remove an id when its download ends.
     */
    private val loadingPictures = SparseArray<LiveData<Result<String>>>()

    /**
     * The snapshots saved since the cache was last cleared, by program id.
     */
    private val snapShots = SparseArray<SnapShot>()

    private fun currentDir(): File =
        if (dataSource.serverType == ServerRouter.ServerType.DirectConnect) directConnectCacheDir else cacheDir

    override fun getPicture(id: Int, name: String?, forceRefresh: Boolean): LiveData<Result<String>> {
        Logger.debug(TAG,
            "getPicture() called with: id = [ $id ], name = [ $name ], forceRefresh = [ $forceRefresh ]")
        val file = File(currentDir(), "program_$id.jpg")
        val liveData: MutableLiveData<Result<String>>
        synchronized(loadingPictures) {
            val loading = loadingPictures[id]
            if (loading != null) {
                Logger.info(TAG, "getPicture: $id  is loading")
                return loading
            }
            val snapShot = snapShots[id]
            if (!forceRefresh && snapShot != null && File(snapShot.path).exists()) {
                // Called on the main thread, like MaterialPictureStore.getPicture.
                return MutableLiveData(Result.Success(snapShot.path))
            }
            liveData = MutableLiveData()
            loadingPictures.put(id, liveData)
        }
        dataSource.currentSource.downloadPictureAndRecord(id, liveData, file, snapShots, loadingPictures)
        return liveData
    }

    /** The cached picture of a program when there is one, else a new download. */
    fun getPicture2(id: Int, name: String?): LiveData<Result<String>> = getPicture(id, name, false)

    /** The program's picture downloaded again, for a preview that must be current. */
    fun getProgramName(id: Int, name: String?): LiveData<Result<String>> = getPicture(id, name, true)

    /**
     * Forgets the saved snapshots and deletes the server's pictures. The pictures of a terminal
     * reached directly are the programs' own files on the phone and are kept.
     */
    fun clearCache() {
        synchronized(loadingPictures) {
            snapShots.clear()
        }
        cacheDir.listFiles()?.forEach { it.delete() }
    }
}
