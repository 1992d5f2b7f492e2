/*
 * Holds three shared Jackson mappers, all configured by the static block when the class first
 * loads: a root-wrapping JSON mapper, a plain JSON mapper and an XML mapper.
 */
package app.filter;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.hikvision.ralrato.obj.deserializer.ISODateTimeModule;
import com.hikvision.ralrato.obj.deserializer.KotlinDtoModule;
import com.hikvision.ralrato.obj.deserializer.XmlWhitespaceModule;

public class JsonMappers {

  /**
   * Returns whatever object the public, non-final field holds at call time.
   */
  public static ObjectMapper getWrappedMapper(){
    return wrappedMapper;
  }

  /**
   * plainMapper below gets only the Kotlin DTO module and keeps Jackson defaults otherwise.
   */
  public static ObjectMapper wrappedMapper = new ObjectMapper();
  public static ObjectMapper plainMapper = new ObjectMapper();
  public static final XmlMapper xmlMapper = new XmlMapper();

  static {
    // The wrapped mapper adds the date-time module and root wrapping, so output is nested in one
    // field named after the root name and input must carry that same wrapper.
    wrappedMapper.registerModule( new ISODateTimeModule() );
    wrappedMapper.registerModule( new KotlinDtoModule() );
    plainMapper.registerModule( new KotlinDtoModule() );
    wrappedMapper.configure( SerializationFeature.WRAP_ROOT_VALUE, true );
    wrappedMapper.configure( DeserializationFeature.UNWRAP_ROOT_VALUE, true );
    // Null fields are left out of output, and unknown properties are skipped when reading instead
    // of failing.
    wrappedMapper.setSerializationInclusion( JsonInclude.Include.NON_NULL );
    wrappedMapper.disable( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES );

    // The XML mapper adds the whitespace module before the date-time and DTO modules, and it also
    // ignores unknown properties.
    xmlMapper.registerModule( new XmlWhitespaceModule() );
    xmlMapper.registerModule( new ISODateTimeModule() );
    xmlMapper.registerModule( new KotlinDtoModule() );
    xmlMapper.disable( DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES );
  }

}
