package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

class ISODateTimeDeserializer : StdScalarDeserializer<DateTime> {

    constructor() : super(DateTime::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): DateTime {
        val s = p.text.trim()

        if (s.isEmpty()) return NO_DATE

        // The explicit pattern is tried first; any exception falls back to the basic ISO format. A
        // failure there propagates.
        return try {
            DateTime.parse(s, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ"))
        } catch (e: Exception) {
            DateTime.parse(s, ISODateTimeFormat.basicDateTimeNoMillis())
        }
    }
}
