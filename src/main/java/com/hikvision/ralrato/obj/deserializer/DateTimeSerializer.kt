/*
 * Writes a Joda DateTime as compact text in which the seconds are always zero and the offset keeps
 * only its hours.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer

import org.joda.time.DateTime

class DateTimeSerializer : StdScalarSerializer<DateTime> {

    constructor() : super(DateTime::class.java)

    override fun serialize(
            value: DateTime,
            g: JsonGenerator,
            provider: SerializerProvider?
    ) {
        // The literal 00 replaces the seconds, and dropLast(2) strips the offset minutes. For
        // example, 03:04:59 at +08:00 becomes T030400+08.
        g.writeString(value.toString("yyyyMMdd'T'HHmm00Z").dropLast(2))
    }
}
