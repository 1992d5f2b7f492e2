package com.hikvision.ralrato.obj.dto.jsoncompat.intwraper

import androidx.annotation.Keep

/**
 * Id of SchedulePlan.
 */
@Keep
class SchedulePlanId(val schedulePlanId: Int)
