/*
 * Plugs Jackson into Retrofit for both request and response bodies, choosing one of two
 * ObjectMappers for each declared type. rootMapper is used when the type's raw class carries
 * @JsonRootName, and plainMapper otherwise. Both directions resolve the class the same way. They
 * return null for other Type kinds, such as generic arrays, wildcards and type variables, which
 * lets Retrofit fall through to the next registered factory.
 */
package app.net.json

import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.ObjectMapper

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class JsonConverterFactory constructor(
    val rootMapper: ObjectMapper,
    val plainMapper: ObjectMapper
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val javaType = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> return null
        }
        // Only the raw class is checked. For Page, an annotation on Page would decide, but for
        // List<Page> the raw class List has none, so plainMapper is used.
        val mapper = if (javaType.getAnnotation(JsonRootName::class.java) != null) rootMapper else plainMapper
        // The writer is built from the full Type rather than javaType, so generic arguments still
        // drive serialization.
        val writer = mapper.writerFor(mapper.typeFactory.constructType(type))
        return JsonRequestBodyConverter<Any>(writer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val javaType = when (type) {
            is Class<*> -> type
            is ParameterizedType -> type.rawType as Class<*>
            else -> return null
        }
        val mapper = if (javaType.getAnnotation(JsonRootName::class.java) != null) rootMapper else plainMapper
        // The reader keeps the full generic Type, as the request side does.
        val reader = mapper.readerFor(mapper.typeFactory.constructType(type))
        return JsonResponseBodyConverter<Any>(reader)
    }
}
