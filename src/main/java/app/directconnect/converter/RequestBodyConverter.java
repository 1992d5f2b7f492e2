package app.directconnect.converter;

import com.fasterxml.jackson.databind.ObjectWriter;

import app.ralrato.api.DataFormat.FormatKind;

import java.io.IOException;

import p1.e0;
import p1.w;

import s1.j;

public final class RequestBodyConverter<T> implements j<T, e0> {
  public static final w XML_TYPE = w.b("application/xml; charset=UTF-8");
  public static final w JSON_TYPE = w.b("application/json; charset=UTF-8");
  public static final w TEXT_TYPE = w.b("text/plain; charset=UTF-8");
  public final ObjectWriter writer;
  public final FormatKind format;

  public RequestBodyConverter(ObjectWriter writer, FormatKind format) {
    this.writer = writer;
    this.format = format;
  }

  @Override public e0 convert(T value) throws IOException {
    // STRING skips the writer entirely, and a null value is sent as the text "null".
    if (format == FormatKind.STRING) {
      return e0.a(TEXT_TYPE, String.valueOf(value));
    } else {
      // Writer failures reach the caller as IOException.
      byte[] bytes = writer.writeValueAsBytes(value);
      if (format == FormatKind.XML) {
        return e0.a(XML_TYPE, bytes);
      } else {
        return e0.a(JSON_TYPE, bytes);
      }
    }
  }
}
