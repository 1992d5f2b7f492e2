package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer

import j1.y.i0

import r1.b.a.b

class ISODateTimeSerializer : StdScalarSerializer<b> {

    constructor() : super(b::class.java)

    override fun serialize(
            value: b,
            g: JsonGenerator,
            provider: SerializerProvider?
    ) {
        // Same pattern the deserializer tries first, so written values can be read back.
        g.writeString(i0.a(value.a("yyyy-MM-dd'T'HH:mm:ssZ"), 2))
    }
}
