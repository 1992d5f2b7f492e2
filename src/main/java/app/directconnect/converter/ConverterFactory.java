/*
 * Input-free injection factory whose shared INSTANCE builds a new JsonXmlConverterFactory on each
 * get call.
 */
package app.directconnect.converter;

import dagger.internal.Factory;

public final class ConverterFactory implements Factory<JsonXmlConverterFactory> {
  public static final ConverterFactory INSTANCE = new ConverterFactory();

  @Override public JsonXmlConverterFactory get() {
    return new JsonXmlConverterFactory();
  }
}
