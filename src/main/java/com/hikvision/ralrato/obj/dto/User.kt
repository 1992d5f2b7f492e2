/*
 * Holds a user account decoded from JSON, with absent fields left at zero or null.
 */
package com.hikvision.ralrato.obj.dto

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.UserLevel

/**
 * Unknown keys are ignored, and the JSON key remotePermission fills permission.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
class User (
    val id: Int = 0,
    val userName: String? = null,
    val password: String? = null,
    val userLevel: UserLevel? = null,
    val belongUserId: Int = 0,
    val belongOrgNo: Int = 0,
    @JsonProperty("remotePermission")
    val permission: UserPermission? = null
)
