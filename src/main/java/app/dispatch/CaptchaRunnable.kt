/*
 * Fetches a captcha for the given code on a worker thread and reports it through LiveData. run
 * calls the HCP captcha API, wraps the Result in a success or failed Resource and posts it, so
 * callers observe the outcome asynchronously.
 */
package app.dispatch

import androidx.lifecycle.MutableLiveData
import app.common.data.NetworkStatus
import app.common.data.Resource
import app.common.data.Result
import app.signage.ralrato.repository.api.hcp.runAsResult
import com.hikvision.ralrato.obj.dto.hcp.Captcha
import com.hikvision.ralrato.obj.dto.hcp.request.CaptchaRequest

class CaptchaRunnable(
    val callback: MutableLiveData<Resource<Captcha>>,
    val repository: UserRepository,
    val captchaCode: String,
) : Runnable {
    override fun run() {
        val captchaResult = repository.hcpClient
            .api.getCaptcha(CaptchaRequest(captchaCode))
            .runAsResult()
        // postValue is used because run executes off the main thread.
        callback.postValue(
            when (captchaResult) {
                is Result.Success -> Resource(NetworkStatus.SUCCESS, captchaResult.value)
                is Result.Error -> Resource(NetworkStatus.FAILED, error = captchaResult)
            },
        )
    }
}
