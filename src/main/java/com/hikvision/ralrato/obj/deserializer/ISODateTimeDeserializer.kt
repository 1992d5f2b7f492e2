package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer

import r1.b.a.b
import r1.b.a.v.a
import r1.b.a.v.h

class ISODateTimeDeserializer : StdScalarDeserializer<b> {

    constructor() : super(b::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): b {
        val s = p.text.trim()

        if (s.isEmpty()) return NO_DATE

        // The explicit pattern is tried first; any exception falls back to h.R. A failure there
        // propagates.
        return try {
            b.a(s, a.a("yyyy-MM-dd'T'HH:mm:ssZ"))
        } catch (e: Exception) {
            b.a(s, h.R)
        }
    }
}
