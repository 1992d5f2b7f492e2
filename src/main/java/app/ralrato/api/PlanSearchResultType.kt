/*
 * Jackson type token that keeps the PlanSearchResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.PlanSearchResult

class PlanSearchResultType : TypeReference<PlanSearchResult>()
