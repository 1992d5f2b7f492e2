@file:JvmName("ResponseStausKt")

package com.hikvision.ralrato.obj.dto

/**
 * Substring check: any "errorResponse", or no exact "statusCode": 1 text, means failure.
 */
fun isFailure(errorJson: String): Boolean = errorJson.contains("errorResponse") || !errorJson.contains("\"statusCode\": 1")

fun isSuccess(responseStatus: ResponseStatus) = responseStatus.statusCode == 1
