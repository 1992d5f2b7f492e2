/*
 * Jackson type token that keeps the AdminAccessProtocolList type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.AdminAccessProtocolList

class AdminAccessProtocolListType : TypeReference<AdminAccessProtocolList>()
