/*
 * Jackson type token that keeps the InsertCharacterCapabilityConfig type for deserialization
 * calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.InsertCharacterCapabilityConfig

class InsertCharacterCapabilityConfigType : TypeReference<InsertCharacterCapabilityConfig>()
