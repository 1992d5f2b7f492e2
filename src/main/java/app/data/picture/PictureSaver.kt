/*
 * Implements PictureSaver2 by reading program data from a ProgramFileStore on the executor instead
 * of making network calls. downloadPictureAndRecord posts the value from getProgramPath and
 * records a SnapShot under the same loadingPictures lock that MaterialPictureStore uses.
 * saveCachedPicture downloads the program bytes, writes them to the given file with saveBytes and
 * posts the path or the error.
 */
package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.directconnect.ProgramFileStore
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import log.core.Logger

class PictureSaver(
    private val pictureRepository: ProgramFileStore,
    private val executor: Executor
) :
    PictureSaver2 {
    /**
     * The result from getProgramPath is posted as it is. The recorded SnapShot stores the passed
     * file's path, not that result.
     */
    override fun downloadPictureAndRecord(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            val result = pictureRepository.getProgramPath(id)
            // Recording, removing the id and posting all happen under the lock that
            // getPicture-style callers use to register ids, so a new request either shares this
            // LiveData or starts after the result is posted.
            synchronized(loadingPictures) {
                snapShots.put(
                    id, SnapShot(
                        System.currentTimeMillis(),
                        file.absolutePath
                    )
                )
                loadingPictures.remove(id)
                Logger.info("HcpPictureSaver", "$id remove")
                liveData.postValue(result)
            }
        }
    }

    override fun downloadPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {

    }

    /**
     * Unlike the HCP version, there is no screenshot task to poll: the store's Result is used
     * directly, and an error from it is passed through unchanged.
     */
    override fun saveCachedPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>
    ) {
        executor.execute {
            val result = when (val response = pictureRepository.downloadProgram(id)) {
                is Result.Error -> response
                is Result.Success -> try {
                    saveBytes(
                        id,
                        file,
                        response.value,
                        snapShots
                    ).let {
                        Result.Success(it)
                    }
                } catch (e: Exception) {
                    // a failed write is posted as the result, like a failed download
                    Result.Error.ExceptionError(e)
                }
            }
            // This posts from the executor thread. No loading map is touched, since this method
            // receives none.
            liveData.postValue(result)
        }
    }

    /**
     * The file is truncated and rewritten, and use closes the stream even if the write throws, so
     * the exception reaches the caller. A SnapShot is stored only when a map is given, and the
     * absolute path is returned.
     */
    fun saveBytes(
        id: Int,
        file: File,
        bytearray: ByteArray,
        snapShots: SparseArray<SnapShot>?
    ): String {
        FileOutputStream(file).buffered().use {
            it.write(bytearray)
            it.flush()
        }
        snapShots?.put(
            id, SnapShot(
                System.currentTimeMillis(),
                file.absolutePath
            )
        )
        return file.absolutePath
    }
}
