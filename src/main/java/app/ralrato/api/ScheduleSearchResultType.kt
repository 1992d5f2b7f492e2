/*
 * Jackson type token that keeps the ScheduleSearchResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.ScheduleSearchResult

class ScheduleSearchResultType : TypeReference<ScheduleSearchResult>()
