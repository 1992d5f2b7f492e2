/*
 * Each download runs on the executor: the network SDK returns the bytes of a material file, a
 * program snapshot or a terminal screenshot, save writes them to the caller's file, and the path
 * or the error is posted to the caller's LiveData. The material and program paths also drop the id
 * from the store's loadingPictures under that map's lock. The program and screenshot paths record
 * a SnapShot in the caller's map.
 */
package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.ralrato.api.ApiTag
import app.ralrato.api.RalraToApi2
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

/**
 * Fetches pictures over the network SDK (RalraToApi2): material files, program snapshots and
 * terminal screenshots. Work runs on the executor; results reach observers through postValue.
 */
class NetSdkPictureSaver(
    private val repository: ApiTag,
    private val executor: Executor
) : PictureSaver2 {

    /**
     * Cast on every access inside the executor task, so a repository that is not a RalraToApi2
     * fails there and not at construction.
     */
    private val api: RalraToApi2
        get() = repository as RalraToApi2

    override fun downloadPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            val result = save(id, file, api.getMaterialFile(id), null)
            // Removal and post share the lock ProgramPictureStore.getPicture takes, so a caller
            // there either gets this LiveData or finds the id gone and starts a new download.
            synchronized(loadingPictures) {
                loadingPictures.remove(id)
                liveData.postValue(result)
            }
        }
    }

    override fun downloadPictureAndRecord(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            val result = save(id, file, api.getProgramSnapshot(id), snapShots)
            synchronized(loadingPictures) {
                loadingPictures.remove(id)
                liveData.postValue(result)
            }
        }
    }

    override fun saveCachedPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>
    ) {
        // Nothing marks the id as loading, so each call starts its own download.
        executor.execute {
            liveData.postValue(save(id, file, api.getScreenShot(id), snapShots))
        }
    }

    /**
     * Writes the bytes to file and records the snapshot (when snapShots is given); errors pass
     * through unchanged.
     */
    private fun save(id: Int, file: File, bytes: Result<ByteArray>, snapShots: SparseArray<SnapShot>?): Result<String> {
        return when (bytes) {
            is Result.Error -> bytes
            is Result.Success -> {
                try {
                    FileOutputStream(file).buffered().use { it.write(bytes.value) }
                    snapShots?.put(id, SnapShot(System.currentTimeMillis(), file.absolutePath))
                    Result.Success(file.absolutePath)
                } catch (e: Exception) {
                    Result.Error.ExceptionError(e)
                }
            }
        }
    }
}
