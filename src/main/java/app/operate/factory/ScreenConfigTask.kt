/*
 * Applies a screen configuration built from screenId on the device through the direct-connection
 * API, and reports which screen was set. The response of the blocking Retrofit call, or any
 * exception, becomes a Result. A success is replaced by screenId itself, so observers of the
 * Resource<Int> get back the id they asked for and nothing from the response body.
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
import com.hikvision.ralrato.obj.dto.terminal.ScreenConfig
import androidx.lifecycle.MutableLiveData
import log.core.LogRegistry
import retrofit2.HttpException

internal class ScreenConfigTask(
    private val callback: MutableLiveData<Resource<Int>>,
    private val service: TerminalRepository,
    private val screenId: Int
) : Runnable {

    override fun run() {
        val result: Result<Int> = run {
            // directService must be a DirectConnectService. The cast is outside the try, so any
            // other type throws out of run and the callback never receives a value.
            val api = ((service.directService) as DirectConnectService).client.api
            val apiResult: Result<EmptyResponse> = try {
                val response = api.setScreenConfig(ScreenConfig(screenId)).execute()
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
                    // For example, 400 yields DirectConnectError(3, "deviceError"). A code such as
                    // 502 throws an HttpException, which the generic Exception catch turns into an
                    // error Result.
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
            // The body is dropped on success. For screenId 2, the callback receives SUCCESS with
            // the value 2.
            when (apiResult) {
                is Result.Success -> Result.Success(screenId)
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
