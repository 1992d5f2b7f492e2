/*
 * Creates a JsonConverterFactory from two ObjectMapper providers, one used for writing and one for
 * reading, both resolved on each get call.
 */
package app.net.json;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

// provides the JSON converter factory
public final class JsonCodecProvider implements Factory<JsonConverterFactory> {

    public final Provider<ObjectMapper> writeMapperProvider;
    public final Provider<ObjectMapper> readMapperProvider;

    public JsonCodecProvider(Provider<ObjectMapper> writeMapperProvider, Provider<ObjectMapper> readMapperProvider) {
        this.writeMapperProvider = writeMapperProvider;
        this.readMapperProvider = readMapperProvider;
    }

    @Override
    public JsonConverterFactory get() {
        ObjectMapper writeMapper = writeMapperProvider.get();
        ObjectMapper readMapper = readMapperProvider.get();
        // Argument order matters because both mappers have the same type: the write mapper goes
        // first and the read mapper second.
        return new JsonConverterFactory(writeMapper, readMapper);
    }

}
