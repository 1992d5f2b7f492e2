/*
 * Caches material pictures in cacheDir as material_<id>.jpg and hands out a LiveData of the file
 * path per id. Concurrent requests for one id share a single LiveData through loadingPictures
 * until the loader removes the entry. The current source of dataSource does the download and posts
 * the result.
 */
package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.common.data.Result
import app.ralrato.api.ServerRouter
import com.hikvision.ralrato.obj.vo.program.MaterialVo
import java.io.File
import log.core.Logger

class MaterialPictureStore(
    private val cacheDir: File,
    private val dataSource: ServerRouter
) : PictureStore {

    companion object {
        private const val TAG = "MaterialPictureStore"
    }

    /**
     * Holds the ids being loaded. It is guarded by its own monitor, which the loaders lock too
     * when they remove an entry.
     */
    private val loadingPictures = SparseArray<LiveData<Result<String>>>()

    /**
     * An id of 0 or less skips loading, and the unchanged vo is returned already wrapped in a
     * success. Otherwise the loaded path is copied into materialPath.
     */
    fun getMaterialPicture(vo: MaterialVo): LiveData<Result<MaterialVo>> {
        return if (vo.materialId > 0) {
            getPicture(vo.materialId, vo.materialName, false).map {
                when (it) {
                    is Result.Error -> it
                    is Result.Success -> Result.Success(vo.copy(materialPath = it.value))
                }
            }
        } else {
            MutableLiveData(Result.Success(vo))
        }
    }

    override fun getPicture(id: Int, name: String?, forceRefresh: Boolean): LiveData<Result<String>> {
        Logger.debug(TAG,
            "getPicture() called with: id = [ $id ], name = [ $name ], forceRefresh = [ $forceRefresh ]")

        val file = File(cacheDir, "material_$id.jpg")
        val liveData: MutableLiveData<Result<String>>
        synchronized(loadingPictures) {
            // Example: two calls for id 7 while the first download runs both get the same LiveData
            // and see one result.
            var result = loadingPictures[id]
            if (result != null) {
                Logger.info(TAG, "getPicture: $id  is loading")
                return result
            }
            liveData = MutableLiveData()
            loadingPictures.put(id, liveData)
        }
        // A forced refresh downloads even if the file exists, overwriting it.
        if (forceRefresh) {
            dataSource.currentSource.downloadPicture(id, liveData, file, loadingPictures)
        } else {
            // This serializes the existence check with the matching check in other getPicture
            // calls on this store.
            synchronized(this) {
                if (file.exists()) {
                    val path = file.absolutePath
                    Logger.info(TAG, "getPicture: exist material $id")
                    // The value is set at once, so the entry registered above is removed right
                    // away and a later call checks the file again.
                    liveData.value = Result.Success(path)
                    synchronized(loadingPictures) {
                        loadingPictures.remove(id)
                    }
                } else {
                    dataSource.currentSource.downloadPicture(id, liveData, file, loadingPictures)
                }
            }
        }
        return liveData
    }

    /**
     * listFiles returns null when cacheDir is not a directory, and then nothing is deleted.
     * In-flight entries in loadingPictures are left as they are.
     */
    fun clearCache() {
        cacheDir.listFiles()?.forEach {
            it.delete()
        }
    }
}
