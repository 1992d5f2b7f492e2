/*
 * Lets collection properties accept text made only of whitespace. During setup, a deserializer
 * modifier wraps each CollectionDeserializer in CustomizedCollectionDeserializer. That class turns
 * such text into an empty collection and passes all other input to the standard collection logic.
 */
package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.BeanProperty
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import com.fasterxml.jackson.databind.deser.std.CollectionDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.type.CollectionType

/**
 * 将只含空白字符的字符串反序列化为空集合
 */
class XmlWhitespaceModule : SimpleModule() {

    companion object {

        const val serialVersionUID = 1L
    }

    @Throws(JsonMappingException::class)
    override fun setupModule(context: SetupContext) {
        // Calling the base setup keeps any serializers or deserializers added to this module
        // registered.
        super.setupModule(context)

        context.addBeanDeserializerModifier(object : BeanDeserializerModifier() {

            @Throws(JsonMappingException::class)
            override fun modifyCollectionDeserializer(
                config: DeserializationConfig,
                type: CollectionType,
                beanDesc: BeanDescription?,
                deserializer: JsonDeserializer<*>
            ): JsonDeserializer<*> {

                val collectionDeserializer = deserializer as? CollectionDeserializer

                // Only a CollectionDeserializer can be copied by the subclass constructor. Other
                // collection deserializers go to the base modifier unchanged.
                return if (collectionDeserializer != null) {
                    CustomizedCollectionDeserializer(collectionDeserializer)
                } else {
                    super.modifyCollectionDeserializer(config, type, beanDesc, deserializer)
                }
            }
        })


    }

    class CustomizedCollectionDeserializer(deserializer: CollectionDeserializer) : CollectionDeserializer(deserializer) {

        companion object {

            const val serialVersionUID = 1L
        }

        /**
         * Matches one or more CR, LF, tab or space characters and nothing else, so the empty
         * string does not match.
         */
        val regex = "^[\\r\\n\\t ]+\$".toRegex()

        /**
         * Jackson uses the contextual copy from super, which may be a plain
         * CollectionDeserializer, so it is wrapped again to keep the whitespace check.
         */
        override fun createContextual(ctxt: DeserializationContext, property: BeanProperty?): CollectionDeserializer {
            return CustomizedCollectionDeserializer(super.createContextual(ctxt, property))
        }

        override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Collection<Any> {
            if (p.currentToken == JsonToken.VALUE_STRING) {
                val value = p.text
                if (regex.matches(value)) {
                    // A string such as "\n  " yields a new empty collection from the value
                    // instantiator instead of an error.
                    return _valueInstantiator.createUsingDefault(ctxt) as Collection<Any>
                }
            }

            // Arrays, other strings and the empty string all take the standard path.
            return super.deserialize(p, ctxt)
        }
    }
}
