package app.data.picture

import androidx.lifecycle.LiveData
import app.common.data.Result

/**
 * A local cache of pictures fetched from the current server: each picture is a file, and
 * getPicture emits its path (or the error of the download).
 */
interface PictureStore {

    /**
     * The picture of [id]; [name] names it in logs only. With [forceRefresh] the picture is
     * downloaded again even when a cached file exists.
     */
    fun getPicture(id: Int, name: String?, forceRefresh: Boolean): LiveData<Result<String>>
}
