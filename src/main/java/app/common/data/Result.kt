/*
 * Models a call's outcome as either a Success wrapping a value or one of several Error kinds, each
 * keeping the codes of its source. Error extends Result<Nothing> and the type is covariant, so any
 * Error fits a Result of any type. That makes a when over Success and Error exhaustive.
 */
package app.common.data

sealed class Result<out T> {
  sealed class Error : Result<Nothing>() {
    data class CmsError(val failReason: String?) : Error()

    data class SdkError(val errorCode: Int, val extra: Any? = null) : Error()

    data class HcpError(
      val errorCode: Int,
      val cascadingErrorInfo: String? = null,
      val extra: Any? = null
    ) : Error()

    data class DirectConnectError(
      val errorCode: Int,
      val subCode: String? = null,
      val extra: Any? = null
    ) : Error()

    data class SadpError(val errorCode: Int) : Error()

    data class SdkDownload(val errorCode: Int) : Error()

    data class ExceptionError(val throwable: Throwable?) : Error()

    data class IsapiError(val statusCode: Int, val subCode: String?) : Error()
  }

  data class Success<T>(val value: T) : Result<T>()
}
