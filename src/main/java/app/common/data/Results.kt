/*
 * Provides shared success values for calls with no payload, plus extensions that unwrap a Result.
 * getOrDefault and getOrNull return the wrapped value on Success and the fallback or null on any
 * Error, so the error detail is dropped.
 */
package app.common.data

import com.hikvision.ralrato.obj.EmptyResponse

val unitSuccess: Result<Unit> = Result.Success(Unit)

val emptyResponseSuccess: Result<EmptyResponse> = Result.Success(EmptyResponse())

/**
 * The same shared values, for callers that write Results.unitSuccess.
 */
object Results {
  val unitSuccess: Result<Unit> get() = app.common.data.unitSuccess

  val emptyResponseSuccess: Result<EmptyResponse> get() = app.common.data.emptyResponseSuccess
}

inline infix fun <T> Result<T>.getOrDefault(value: T): T {
  return when (this) {
    is Result.Success -> this.value
    is Result.Error -> value
  }
}

fun <T> Result<T>.getOrNull(): T? {
  return when (this) {
    is Result.Success -> this.value
    is Result.Error -> null
  }
}
