package com.hikvision.ralrato.obj.dto.jsoncompat.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * Compatible with PublishInfo.
 */
@Keep
@JsonTypeName("publishInfo")
class PublishInfo(val id: Int)
