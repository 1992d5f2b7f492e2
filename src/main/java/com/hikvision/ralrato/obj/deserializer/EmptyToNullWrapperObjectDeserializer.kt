/*
 * Deserializes polymorphic values so that a JSON string in place of a typed object becomes null.
 * Other tokens go through the type deserializer as usual.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer

class EmptyToNullWrapperObjectDeserializer : JsonDeserializer<Any>() {

    /**
     * 带类型的反序列化：当前值为字符串时返回 null，否则按默认方式处理
     */
    override fun deserializeWithType(p: JsonParser, ctxt: DeserializationContext, typeDeserializer: TypeDeserializer?): Any? {
        // Any string token matches, so both "" and "abc" give null. Objects and arrays reach the
        // type deserializer.
        return if (p.currentToken == JsonToken.VALUE_STRING) {
            null
        } else super.deserializeWithType(p,ctxt,typeDeserializer)
    }

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?) {

    }
}
