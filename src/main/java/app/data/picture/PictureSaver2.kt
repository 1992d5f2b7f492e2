package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import java.io.File

/**
 * Fetches the pictures of one server type into local files: a material picture, a program picture
 * (recorded in snapShots) and a terminal screenshot (recorded in snapShots). Each posts the file's
 * path, or the error, to liveData; the first two also drop the id from loadingPictures.
 */
interface PictureSaver2 {

    fun downloadPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    )

    fun downloadPictureAndRecord(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    )

    fun saveCachedPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>
    )
}
