package app.signage.ralrato.repository.api.hcp

import app.common.data.Result
import app.common.data.Results
import com.hikvision.ralrato.obj.dto.hcp.HcpResponse
import log.core.LogRegistry
import retrofit2.Call
import retrofit2.HttpException

/**
 * Runs the call and maps its HcpResponse: ErrorCode 0 gives Success with Data (Unit for calls
 * without payload), any other code an HcpError; HTTP failures and exceptions (no server, no
 * body) an ExceptionError.
 */
inline fun <reified T> Call<HcpResponse<T>>.runAsResult(): Result<T> {
    return try {
        val response = execute()
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
        val body = response.body()!!
        if (body.errorCode == 0) {
            @Suppress("UNCHECKED_CAST")
            if (T::class.java == Unit::class.java) Results.unitSuccess as Result<T> else Result.Success(body.data as T)
        } else {
            Result.Error.HcpError(body.errorCode, body.cascadingErrorInfo)
        }
    } catch (e: Exception) {
        LogRegistry.e("HcpService.runAsResult", "", e)
        Result.Error.ExceptionError(e)
    }
}
