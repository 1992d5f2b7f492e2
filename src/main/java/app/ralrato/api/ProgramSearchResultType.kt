/*
 * Jackson type token that keeps the ProgramSearchResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.ProgramSearchResult

class ProgramSearchResultType : TypeReference<ProgramSearchResult>()
