package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.databind.module.SimpleModule

import org.joda.time.DateTime

class ISODateTimeModule : SimpleModule() {

    init {
        // Registered as a pair, so values of type DateTime are written and read in the ISO-style
        // form.
        addSerializer(DateTime::class.java, ISODateTimeSerializer())
        addDeserializer(DateTime::class.java, ISODateTimeDeserializer())
    }
}
