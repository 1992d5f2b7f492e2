package app.directconnect.converter;

import k1.c.c;

public final class ConverterFactory implements c<JsonXmlConverterFactory> {
  public static final ConverterFactory INSTANCE = new ConverterFactory();

  @Override public JsonXmlConverterFactory get() {
    // Every call builds a new JsonXmlConverterFactory; nothing is cached here.
    return new JsonXmlConverterFactory();
  }
}
