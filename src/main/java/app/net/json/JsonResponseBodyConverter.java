/*
 * Parses an HTTP response body as JSON into T with the held Jackson ObjectReader, reading straight
 * from the body's byte stream.
 */
package app.net.json;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

// convert response body JSON Data
public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    // Jackson reader
    public final ObjectReader reader;

    public JsonResponseBodyConverter(ObjectReader reader) {
        this.reader = reader;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        try {
            T otherwise = reader.readValue(value.byteStream());
            return otherwise;
        } finally {
            // Closing in finally releases the body even when parsing throws, so the exception
            // still propagates with the stream freed.
            value.close();
        }
    }

}
