package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule

/**
 * 透传 kotlin.Unit 处理
 */
internal class KotlinUnitModule : SimpleModule() {

    /**
     * Returns Unit without reading the token, so a Unit target works whatever the payload holds.
     */
    class UnitDeserializer : StdScalarDeserializer<Unit>(Unit::class.java) {

        override fun deserialize(p: JsonParser, ctxt: DeserializationContext) {
            // do nothing
        }
    }

    init {
        addDeserializer(Unit::class.java, UnitDeserializer())
    }
}
