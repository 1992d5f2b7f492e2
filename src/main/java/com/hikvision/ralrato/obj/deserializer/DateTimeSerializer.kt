package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer

import j1.y.i0

import r1.b.a.b

class DateTimeSerializer : StdScalarSerializer<b> {

    constructor() : super(b::class.java)

    override fun serialize(
            value: b,
            g: JsonGenerator,
            provider: SerializerProvider?
    ) {
        // The seconds field is always written as a literal 00, whatever the value's seconds are.
        g.writeString(i0.a(value.a("yyyyMMdd'T'HHmm00Z"), 2))
    }
}
