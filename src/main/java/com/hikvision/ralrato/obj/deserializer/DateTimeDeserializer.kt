package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer

import r1.b.a.b
import r1.b.a.v.h

class DateTimeDeserializer : StdScalarDeserializer<b> {

    constructor() : super(b::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): b {
        val s = p.text.trim()

        // Blank or whitespace-only text returns the shared NO_DATE value instead of a parse error.
        if (s.isEmpty()) return NO_DATE

        // Parse failures here propagate to the caller; there is no fallback format.
        return b.a(s, h.R)
    }
}
