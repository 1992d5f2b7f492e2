/*
 * Carries an AdminAccessProtocol list through Jackson with each element wrapped, then converts it
 * to AdminAccessProtocolList.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonTypeName
import com.hikvision.ralrato.obj.dto.AdminAccessProtocol
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList

/**
 * Type info on a list-valued field applies to each element, so every entry becomes a one-key
 * object named by its type.
 */
@Keep
@JsonTypeName("AdminAccessProtocolList")
class AdminAccessProtocolListCompat(
    @field:JsonProperty("AdminAccessProtocol")
    @field:JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.WRAPPER_OBJECT)
    var list: List<AdminAccessProtocol>?
) {
    /**
     * A null list is passed on as null.
     */
    fun toAdminAccessProtocolList(): AdminAccessProtocolList =
        AdminAccessProtocolList(list)
}
