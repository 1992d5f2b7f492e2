@file:JvmName("ResponseStausKt")

package com.hikvision.ralrato.obj.dto

/**
 * Substring check: any "errorResponse", or no "statusCode": 1 text (any whitespace around the colon), means failure.
 */
fun isFailure(errorJson: String): Boolean = errorJson.contains("errorResponse") || !errorJson.contains(Regex("\"statusCode\"\\s*:\\s*1"))

fun isSuccess(responseStatus: ResponseStatus) = responseStatus.statusCode == 1
