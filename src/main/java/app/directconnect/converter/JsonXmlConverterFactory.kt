/*
 * Picks a Retrofit body converter for each call from the DataFormat annotation on the service
 * method, so one Retrofit instance can handle both XML and JSON. Response bodies go through
 * ResponseBodyConverter subclasses whose deserialize reads the text with a Jackson reader built
 * for the declared type. Request bodies get a Jackson writer wrapped in RequestBodyConverter. For
 * JSON, the raw class's JsonRootName annotation chooses between the wrapped and plain mappers on
 * both sides, so a type is read and written with the same wrapping.
 */
package app.directconnect.converter

import app.filter.JsonMappers
import app.ralrato.api.DataFormat
import app.ralrato.api.DataFormat.FormatKind
import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.dataformat.xml.XmlMapper
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class JsonXmlConverterFactory : Converter.Factory() {
    private val xmlMapper: XmlMapper = JsonMappers.xmlMapper
    private val rootMapper: ObjectMapper = JsonMappers.wrappedMapper
    private val plainMapper: ObjectMapper = JsonMappers.plainMapper


    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit?): Converter<ResponseBody, *>? {
        // Only the first DataFormat annotation among the method annotations counts, and STRING
        // responses are parsed by the XML mapper just like XML ones.
        return when (annotations.filterIsInstance<DataFormat>().firstOrNull()?.value) {
            FormatKind.STRING, FormatKind.XML -> object : ResponseBodyConverter<Any?>(type) {
                override fun <C> deserialize(
                    type: Type,
                    s: String
                ) : C? {
                    val inferType = xmlMapper.typeFactory.constructType(type)
                    return xmlMapper.readerFor(inferType).readValue(s)
                }
            }
            FormatKind.JSON -> object : ResponseBodyConverter<Any?>(type) {
                override fun <C> deserialize(
                    type: Type,
                    s: String
                ): C? {
                    // A generic type such as List<Foo> is a ParameterizedType, so its raw class
                    // List is checked; List has no JsonRootName, so plainMapper is used. Any other
                    // kind of Type makes deserialize return null.
                    val clazz = if (type is Class<*>) {
                        type
                    } else if (type is ParameterizedType) {
                        type.rawType as Class<*>
                    } else return null
                    return if (clazz.getAnnotation(JsonRootName::class.java) != null) {
                        rootMapper.readerFor(rootMapper.typeFactory.constructType(type)).readValue<C>(s)
                    } else {
                        plainMapper.readerFor(plainMapper.typeFactory.constructType(type)).readValue<C>(s)
                    }
                }
            }
            else -> TODO("${annotations.filterIsInstance<DataFormat>().firstOrNull()?.value.toString()} 暂未实现")
        }
    }

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit?): Converter<*, RequestBody>? {
        return when (methodAnnotations.filterIsInstance<DataFormat>().firstOrNull()?.value) {
            // STRING bodies get no Jackson writer, only the format kind.
            FormatKind.STRING -> RequestBodyConverter<String>(null, FormatKind.STRING)
            FormatKind.XML -> {
                val inferType = xmlMapper.typeFactory.constructType(type)
                val writer = xmlMapper.writerFor(inferType)
                RequestBodyConverter<Any>(writer, FormatKind.XML)
            }
            FormatKind.JSON -> {
                // Returning null here tells Retrofit that this factory cannot build a request
                // converter for the type, so Retrofit asks the next registered factory.
                val clazz = if (type is Class<*>) {
                    type
                } else if (type is ParameterizedType) {
                    type.rawType as Class<*>
                } else return null
                val jsonMapper: ObjectMapper = if (clazz.getAnnotation(JsonRootName::class.java) != null) rootMapper else plainMapper
                val writer = jsonMapper.writerFor( jsonMapper.typeFactory.constructType(type))
                RequestBodyConverter<Any>(writer, FormatKind.JSON)
            }
            else -> TODO("${methodAnnotations.filterIsInstance<DataFormat>().firstOrNull()?.value.toString()} 暂未实现")
        }
    }
}
