/*
 * Writes a Boolean as the JSON number 1 or 0 instead of true or false.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

class BoolToIntSerializer : JsonSerializer<Boolean>() {

    override fun serialize(value: Boolean?, gen: JsonGenerator, serializers: SerializerProvider) {
        // Null and false both write 0; only true writes 1.
        if (value == true) {
            gen.writeNumber(1)
        } else {
            gen.writeNumber(0)
        }
    }
}
