/*
 * Jackson type token that keeps the TerminalSearchResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.TerminalSearchResult

class TerminalSearchResultType : TypeReference<TerminalSearchResult>()
