/*
 * Jackson type token that keeps the SchedulePlanStateResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.SchedulePlanStateResult

class SchedulePlanStateResultType : TypeReference<SchedulePlanStateResult>()
