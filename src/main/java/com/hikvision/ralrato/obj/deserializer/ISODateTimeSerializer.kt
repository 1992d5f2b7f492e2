/*
 * Writes a Joda DateTime as extended ISO text with dashes and colons, and cuts the offset down to
 * hours.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer

import org.joda.time.DateTime

class ISODateTimeSerializer : StdScalarSerializer<DateTime> {

    constructor() : super(DateTime::class.java)

    override fun serialize(
            value: DateTime,
            g: JsonGenerator,
            provider: SerializerProvider?
    ) {
        // Z prints the offset as +HHmm, so dropLast(2) removes its minutes. For example, 03:04:05
        // at +08:00 ends in T03:04:05+08.
        g.writeString(value.toString("yyyy-MM-dd'T'HH:mm:ssZ").dropLast(2))
    }
}
