/*
 * Reads a Joda DateTime from compact ISO text of the form yyyyMMdd'T'HHmmss plus offset, without
 * milliseconds.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeDeserializer : StdScalarDeserializer<DateTime> {

    constructor() : super(DateTime::class.java)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): DateTime {
        val s = p.text.trim()

        // Blank or whitespace-only text returns the NO_DATE sentinel instead of failing.
        if (s.isEmpty()) return NO_DATE

        // Text in any other form makes Joda throw IllegalArgumentException, which reaches the
        // caller.
        return DateTime.parse(s, ISODateTimeFormat.basicDateTimeNoMillis())
    }
}
