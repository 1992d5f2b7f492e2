/*
 * Reports upload progress as a status, a percent that defaults to 0, and a status text.
 */
package com.hikvision.ralrato.obj.dto.directconnect

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class UploadStatus(
    var uploadStatus: String? = null,
    var percent: Int = 0,
    var statusString: String? = null
)
