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
 * Picture source of the network-SDK platform: a terminal's screenshot is read through
 * RalraToApi2.getScreenShot and written to the given file. Work runs on the executor.
 */
class NetSdkPictureSaver(
    private val repository: ApiTag,
    private val executor: Executor
) : PictureSaver2 {

    override fun downloadPictureAndRecord(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            val result = download(id, file, snapShots)
            synchronized(loadingPictures) {
                loadingPictures.remove(id)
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
        executor.execute {
            val result = download(id, file, null)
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
        executor.execute {
            liveData.postValue(download(id, file, snapShots))
        }
    }

    private fun download(id: Int, file: File, snapShots: SparseArray<SnapShot>?): Result<String> {
        return when (val response = (repository as RalraToApi2).getScreenShot(id)) {
            is Result.Error -> response
            is Result.Success -> {
                FileOutputStream(file).buffered().use {
                    it.write(response.value)
                }
                snapShots?.put(id, SnapShot(System.currentTimeMillis(), file.absolutePath))
                Result.Success(file.absolutePath)
            }
        }
    }
}
