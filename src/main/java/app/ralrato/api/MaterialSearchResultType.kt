/*
 * Jackson type token that keeps the MaterialSearchResult type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.search.MaterialSearchResult

class MaterialSearchResultType : TypeReference<MaterialSearchResult>()
