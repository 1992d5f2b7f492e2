/*
 * Downloads picture bytes on the executor, writes them to the given file and reports the file's
 * absolute path, or an error, through the caller's MutableLiveData. The two download methods share
 * one flow: set the endpoint, fetch the bytes, then under the loadingPictures lock save them, drop
 * the id from that in-flight map and post the result. saveCachedPicture instead asks the terminal
 * for a screenshot and polls its task status. Once the status is SUCCESS on a CLOUDSTORAGE server,
 * it downloads the picture through hcpRepository and saves it. runAsResult turns each HcpResponse
 * call into a Result.
 */
package app.data.picture

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.data.Result
import app.common.data.Results
import app.hcp.client.PictureDownloader
import app.common.data.repository.wrapError
import com.hikvision.ralrato.obj.ServerType
import com.hikvision.ralrato.obj.TerminalTaskStatus
import com.hikvision.ralrato.obj.dto.hcp.HcpResponse
import com.hikvision.ralrato.obj.dto.jsoncompat.terminal.TerminalScreenShot
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor
import log.core.Logger
import retrofit2.Call
import retrofit2.HttpException

class HcpPictureLoader(
    private val hcpRepository: PictureDownloader,
    private val executor: Executor
) : PictureSaver2 {

    /**
     * Fetches a material picture and passes null to saveBytes, so no SnapShot is recorded. The id
     * must already be in loadingPictures, as MaterialPictureStore.getPicture puts it there,
     * because this method removes it when done.
     */
    override fun downloadPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            // The endpoint is set before every request, so nothing earlier calls left behind
            // carries over. It takes the client's ip and passes 9980 and false as given.
            hcpRepository.updateEndpoint(hcpRepository.client.ip, 9980, false)
            // A non-success HTTP status is rethrown as HttpException so that it and a null body
            // (the NPE from !!) reach the same catch and become a Result.Error.
            val response = try {
                hcpRepository.service.getMaterialPicture(id).execute().run {
                    if (isSuccessful) {
                        Result.Success(body()!!.bytes())
                    } else {
                        Logger.error("download", message())
                        throw HttpException(this)
                    }
                }
            } catch (e: Exception) {
                e.wrapError("download", "失败")
            }
            // MaterialPictureStore registers ids under this same lock. A concurrent getPicture for
            // this id therefore either receives this LiveData while it is still registered, or
            // registers a new one only after the file is written and this result is posted.
            synchronized(loadingPictures) {
                val result = when (response) {
                    is Result.Error -> response
                    is Result.Success -> {
                        // A failed file write is turned into an error result here rather than
                        // escaping the task, so the id is still removed and observers still get a
                        // value.
                        try {
                            saveBytes(id, file, response.value, null).let {
                                Result.Success(it)
                            }
                        } catch (e: Exception) {
                            e.wrapError("download", "失败")
                        }
                    }
                }
                loadingPictures.remove(id)
                // postValue is used because this runs on an executor thread. The value reaches
                // observers on the main thread.
                liveData.postValue(result)
            }
        }
    }

    /**
     * Follows the same flow as downloadPicture but fetches a program picture. On success it also
     * stores a SnapShot of the current time and the file path in snapShots under the id.
     */
    override fun downloadPictureAndRecord(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShots: SparseArray<SnapShot>,
        loadingPictures: SparseArray<LiveData<Result<String>>>
    ) {
        executor.execute {
            hcpRepository.updateEndpoint(hcpRepository.client.ip, 9980, false)
            val response = try {
                hcpRepository.service.getProgramPicture(id).execute().run {
                    if (isSuccessful) {
                        Result.Success(body()!!.bytes())
                    } else {
                        Logger.error("download", message())
                        throw HttpException(this)
                    }
                }
            } catch (e: Exception) {
                e.wrapError("download", "失败")
            }
            synchronized(loadingPictures) {
                val result = when (response) {
                    is Result.Error -> response
                    is Result.Success -> {
                        try {
                            saveBytes(id, file, response.value, snapShots).let {
                                Result.Success(it)
                            }
                        } catch (e: Exception) {
                            e.wrapError("download", "失败")
                        }
                    }
                }
                loadingPictures.remove(id)
                Logger.info("HcpPictureSaver", "$id remove")
                liveData.postValue(result)
            }
        }
    }

    /**
     * Nothing is removed from any loading map here. A result is posted only when the status poll
     * reaches SUCCESS with a CLOUDSTORAGE server.
     */
    override fun saveCachedPicture(
        id: Int,
        liveData: MutableLiveData<Result<String>>,
        file: File,
        snapShot: SparseArray<SnapShot>
    ) {
        executor.execute {
            val response = hcpRepository.client.api
                .takeScreenShot(id, TerminalScreenShot()).runAsResult()
            if (response is Result.Success) {
                // poll the screenshot task until it is no longer uploading
                do {
                    // A failed status request leaves uploading false and ends the loop. Example:
                    // the first poll returns UPLOADING, so the loop runs again; the second returns
                    // SUCCESS, so the picture is downloaded and posted, and the loop exits.
                    val status = hcpRepository.client.api.getScreenShotStatus(id).runAsResult()
                    var uploading = false
                    if (status is Result.Success) {
                        val shotResult = status.value
                        when (shotResult.taskStatus) {
                            TerminalTaskStatus.UPLOADING -> uploading = true
                            TerminalTaskStatus.SUCCESS -> {
                                if (shotResult.server?.serverType == ServerType.CLOUDSTORAGE) {
                                    val result = when (val picture = hcpRepository.downloadPicture(shotResult)) {
                                        is Result.Error -> picture
                                        is Result.Success -> saveBytes(
                                            id, file,
                                            picture.value, snapShot
                                        ).let {
                                            Result.Success(it)
                                        }
                                    }
                                    liveData.postValue(result)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                } while (uploading)
            }
        }
    }

    /**
     * T is reified so the Unit check can compare class objects at runtime. There are three
     * outcomes: any exception, including a non-success HTTP status or a null body, is wrapped as
     * an error; errorCode 0 gives Success with data; any other code gives HcpError carrying that
     * code and cascadingErrorInfo.
     */
    private inline fun <reified T> Call<HcpResponse<T>>.runAsResult(): Result<T> {
        return try {
            val response = execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            val body = response.body()!!
            if (body.errorCode == 0) {
                // responses without payload share one success result
                if (T::class.java == Unit::class.java) {
                    @Suppress("UNCHECKED_CAST")
                    Results.unitSuccess as Result<T>
                } else {
                    // The cast is unchecked, so a data value of the wrong type fails only where
                    // the caller uses it.
                    Result.Success(body.data as T)
                }
            } else {
                Result.Error.HcpError(body.errorCode, body.cascadingErrorInfo)
            }
        } catch (e: Exception) {
            e.wrapError("HcpService.runAsResult", "")
        }
    }

    /**
     * FileOutputStream without append truncates the file, so a new download replaces the old
     * bytes. use closes the stream even when write throws, and that exception propagates to the
     * caller.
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
