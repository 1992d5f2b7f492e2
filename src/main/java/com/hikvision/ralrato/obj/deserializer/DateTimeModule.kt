package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.databind.module.SimpleModule

import org.joda.time.DateTime

class DateTimeModule : SimpleModule() {

    init {
        // The serializer and deserializer are registered together, so this module handles type
        // DateTime in both directions.
        addSerializer(DateTime::class.java, DateTimeSerializer())
        addDeserializer(DateTime::class.java, DateTimeDeserializer())
    }
}
