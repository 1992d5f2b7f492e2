package com.hikvision.ralrato.obj.dto.jsoncompat.plan

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty
import com.hikvision.ralrato.obj.dto.jsoncompat.intwraper.SchedulePlanId

/**
 * Compatible list of schedule plan ids.
 */
@Keep
class SchedulePlanIdList(@field:JsonProperty("SchedulePlanIdList")
                         val planIdList: List<SchedulePlanId>?)
