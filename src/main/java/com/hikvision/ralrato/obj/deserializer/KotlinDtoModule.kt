package com.hikvision.ralrato.obj.deserializer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.Module
import com.fasterxml.jackson.databind.PropertyName
import com.fasterxml.jackson.databind.cfg.MapperConfig
import com.fasterxml.jackson.databind.deser.ValueInstantiator
import com.fasterxml.jackson.databind.deser.ValueInstantiators
import com.fasterxml.jackson.databind.introspect.Annotated
import com.fasterxml.jackson.databind.introspect.AnnotatedMethod
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule

/**
 * Lets the mappers read the DTOs, which are Kotlin classes whose properties are constructor
 * parameters (annotations without a use-site target sit on the parameter):
 * - the Kotlin module (registered first, as a dependency) names the constructor parameters and
 *   builds objects through the primary constructor with its default values;
 * - a creator property whose XML wrapper name differs from its element name (for example
 *   `@JacksonXmlElementWrapper(localName = "PlaySpanList") @JacksonXmlProperty(localName = "PlaySpan")`)
 *   is renamed to the wrapper name, as the XML module renames the property itself; without this
 *   the deserializer for the class can't be built ("Could not find creator property");
 * - a one-argument `@JsonCreator` factory (the enums' `from(value)`) reads the plain value, as it
 *   did before the Kotlin module made its parameter name known.
 */
class KotlinDtoModule : SimpleModule() {

    override fun getDependencies(): Iterable<Module> = listOf(KotlinModule.Builder().build())

    override fun setupModule(context: SetupContext) {
        super.setupModule(context)
        context.insertAnnotationIntrospector(object : NopAnnotationIntrospector() {
            override fun findCreatorAnnotation(config: MapperConfig<*>, a: Annotated): JsonCreator.Mode? {
                val creator = a.getAnnotation(JsonCreator::class.java) ?: return null
                if (creator.mode != JsonCreator.Mode.DEFAULT || a !is AnnotatedMethod || a.parameterCount != 1 ||
                    a.getParameter(0).hasAnnotation(JsonProperty::class.java)
                ) {
                    return null
                }
                return JsonCreator.Mode.DELEGATING
            }
        })
        context.addValueInstantiators(object : ValueInstantiators.Base() {
            override fun findValueInstantiator(
                config: DeserializationConfig,
                beanDesc: BeanDescription,
                defaultInstantiator: ValueInstantiator
            ): ValueInstantiator {
                // The instantiator hands out its own array, so renaming in place is enough.
                val args = defaultInstantiator.getFromObjectArguments(config) ?: return defaultInstantiator
                for (property in beanDesc.findProperties()) {
                    val wrapper = property.wrapperName
                    if (!property.hasConstructorParameter() || wrapper == null || wrapper == PropertyName.NO_NAME) {
                        continue
                    }
                    val wrapperName = wrapper.simpleName
                    if (wrapperName.isNullOrEmpty() || wrapperName == property.name) {
                        continue
                    }
                    val index = args.indexOfFirst { it.name == property.name }
                    if (index >= 0) {
                        args[index] = args[index].withSimpleName(wrapperName)
                    }
                }
                return defaultInstantiator
            }
        })
    }

    companion object {
        const val serialVersionUID = 1L
    }
}
