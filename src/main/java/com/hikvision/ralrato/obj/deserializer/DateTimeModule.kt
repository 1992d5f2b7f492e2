package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.databind.module.SimpleModule

import r1.b.a.b

class DateTimeModule : SimpleModule() {

    init {
        // The serializer and deserializer are registered together, so this module handles type b
        // in both directions.
        addSerializer(b::class.java, DateTimeSerializer())
        addDeserializer(b::class.java, DateTimeDeserializer())
    }
}
