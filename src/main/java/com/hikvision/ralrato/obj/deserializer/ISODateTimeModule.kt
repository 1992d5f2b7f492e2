package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.databind.module.SimpleModule

import r1.b.a.b

class ISODateTimeModule : SimpleModule() {

    init {
        // Registered as a pair, so values of type b are written and read in the ISO-style form.
        addSerializer(b::class.java, ISODateTimeSerializer())
        addDeserializer(b::class.java, ISODateTimeDeserializer())
    }
}
