/*
 * Sends the given value to the device as its time zone through the direct-connection API, and
 * reports the outcome to the callback as a Resource<Unit>. run makes one blocking Retrofit call
 * and turns the HTTP response, or any exception thrown, into a Result. Any success is collapsed to
 * Unit, and the result is then wrapped as SUCCESS or FAILED. Because execute blocks, run belongs
 * off the main thread, and postValue lets it deliver from any thread.
 */
package app.operate.factory

import app.error.ApiException
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.common.data.Results
import app.ralrato.api.DirectConnectService
import app.util.ViewUtils
import com.hikvision.ralrato.obj.EmptyResponse
import androidx.lifecycle.MutableLiveData
import log.core.LogRegistry
import retrofit2.HttpException

/**
 * 设置时区的值
 */
internal class DisplayValueTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val value: String,
) : Runnable {

    override fun run() {
        val result: Result<Unit> = run {
            // The repository's directService must be a DirectConnectService. The cast sits outside
            // the try, so any other type throws out of run and nothing is posted.
            val api = ((service.directService) as DirectConnectService).client.api
            val apiResult: Result<EmptyResponse> = try {
                val response = api.setTimeZone(value).execute()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body == null) {
                        LogRegistry.log("runAsResult", "res为空")
                        Results.emptyResponseSuccess
                    } else {
                        LogRegistry.log("runAsResult", "res$body")
                        // An EmptyResponse body is reported as the shared empty success
                        if (EmptyResponse::class.java == EmptyResponse::class.java) {
                            Results.emptyResponseSuccess
                        } else {
                            Result.Success(body)
                        }
                    }
                } else {
                    // For example, 404 yields DirectConnectError(3, "deviceError"). A code such as
                    // 500 throws an HttpException, which falls into the generic Exception catch
                    // below.
                    val code = response.code()
                    // Only 400..405 are treated as device errors
                    if (400 > code || 405 < code) {
                        throw HttpException(response)
                    }
                    Result.Error.DirectConnectError(3, "deviceError")
                }
            } catch (e: ApiException) {
                Result.Error.DirectConnectError(e.code, e.errorMessage)
            } catch (e: Exception) {
                ViewUtils.wrapError("DirectConnectService.runAsResult", "", e, e)
            }
            // An error Result passes through unchanged, so its code and message reach the FAILED
            // Resource.
            when (apiResult) {
                is Result.Success -> Result.Success(Unit)
                is Result.Error -> apiResult
            }
        }
        val resource = when (result) {
            is Result.Success -> Resource(NetworkStatus.SUCCESS, result.value)
            is Result.Error -> Resource(NetworkStatus.FAILED, error = result)
        }
        callback.postValue(resource)
    }
}
