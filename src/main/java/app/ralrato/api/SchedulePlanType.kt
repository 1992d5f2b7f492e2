/*
 * Jackson type token that keeps the SchedulePlan type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.plan.SchedulePlan

class SchedulePlanType : TypeReference<SchedulePlan>()
