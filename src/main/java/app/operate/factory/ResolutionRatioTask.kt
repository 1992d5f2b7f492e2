/*
 * Sends the terminal resolution ratio to the device through the direct-connection API and reports
 * the outcome as a Resource<Unit>. It calls setResolution with a fixed first argument of 1. The
 * response of the blocking Retrofit call, or any exception it throws, becomes a Result. Any
 * success collapses to Unit, and the result is posted to the callback as SUCCESS or FAILED.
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
import com.hikvision.ralrato.obj.dto.terminal.TerminalResolutionRatio
import androidx.lifecycle.MutableLiveData
import log.core.LogRegistry
import retrofit2.HttpException

/**
 * 终端分辨率的宽高比
 */
internal class ResolutionRatioTask(
    private val callback: MutableLiveData<Resource<Unit>>,
    private val service: TerminalRepository,
    private val ratio: TerminalResolutionRatio
) : Runnable {

    override fun run() {
        val result: Result<Unit> = run {
            // directService must be a DirectConnectService. The cast is outside the try, so any
            // other type throws out of run before anything is posted.
            val api = ((service.directService) as DirectConnectService).client.api
            val apiResult: Result<EmptyResponse> = try {
                val response = api.setResolution(1, ratio).execute()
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
                    // For example, 403 yields DirectConnectError(3, "deviceError"). A code such as
                    // 500 throws an HttpException, which the generic Exception catch wraps through
                    // ViewUtils.wrapError.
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
