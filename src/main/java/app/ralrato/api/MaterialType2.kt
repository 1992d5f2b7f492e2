/*
 * Jackson type token that keeps the Material type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.material.Material

class MaterialType2 : TypeReference<Material>()
