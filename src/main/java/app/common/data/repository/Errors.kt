package app.common.data.repository

import app.common.data.Result
import log.core.LogRegistry

/**
 * Logs this exception under tag with message and wraps it as an error result.
 */
fun Exception.wrapError(tag: String, message: String): Result.Error {
    LogRegistry.e(tag, message, this)
    return Result.Error.ExceptionError(this)
}
