/*
 * Jackson type token that keeps the UserSearchResult type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.UserSearchResult

class UserSearchResultType : TypeReference<UserSearchResult>()
