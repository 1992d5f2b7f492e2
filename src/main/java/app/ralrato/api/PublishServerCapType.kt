/*
 * Jackson type token that keeps the PublishServerCap type for deserialization calls.
 */
package app.ralrato.api

import com.fasterxml.jackson.core.type.TypeReference
import com.hikvision.ralrato.obj.dto.PublishServerCap

class PublishServerCapType : TypeReference<PublishServerCap>()
