/*
 * Jackson type token that keeps the MaterialCapabilities type for deserialization.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.material.MaterialCapabilities

class MaterialCapabilitiesType : TypeReference<MaterialCapabilities>()
