/*
 * Turns an outgoing value into an OkHttp request body, choosing the content type from a
 * FormatKind. STRING produces plain text; every other format is serialized to bytes by a Jackson
 * ObjectWriter.
 */
package app.directconnect.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import app.ralrato.api.DataFormat.FormatKind;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import retrofit2.Converter;

public final class RequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final MediaType XML_TYPE = MediaType.parse("application/xml; charset=UTF-8");
  public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
  public static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=UTF-8");
  public final ObjectWriter writer;
  public final FormatKind format;

  public RequestBodyConverter(ObjectWriter writer, FormatKind format) {
    this.writer = writer;
    this.format = format;
  }

  @Override public RequestBody convert(T value) throws IOException {
    // STRING mode skips the writer and uses String.valueOf, so a null value is sent as the text
    // null.
    if (format == FormatKind.STRING) {
      return RequestBody.create(TEXT_TYPE, String.valueOf(value));
    } else {
      byte[] bytes = writer.writeValueAsBytes(value);
      // Only XML gets the XML media type. Every other non-STRING format, a null format included,
      // falls through to JSON.
      if (format == FormatKind.XML) {
        return RequestBody.create(XML_TYPE, bytes);
      } else {
        return RequestBody.create(JSON_TYPE, bytes);
      }
    }
  }
}
