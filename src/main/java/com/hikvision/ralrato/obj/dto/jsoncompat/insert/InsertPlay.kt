/*
 * Names an insert task and lists its items, tagged with an InsertType that tells program inserts
 * from character inserts.
 */
package com.hikvision.ralrato.obj.dto.jsoncompat.insert

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.hikvision.ralrato.obj.InsertType

/**
 * JsonRootName takes effect only when the mapper wraps root values.
 */
@Keep
@JsonRootName("InsertPlay")
data class InsertPlay(
    @field:JsonProperty("InsertInfoList")
    var insertInfoList: List<InsertInfo>?,
    @field:JsonProperty("insertType")
    var insertType: InsertType?,
    @field:JsonProperty("taskName")
    var taskName: String?
)
