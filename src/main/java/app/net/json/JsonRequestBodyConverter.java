/*
 * Serialises a request value to JSON bytes with the held Jackson ObjectWriter and wraps them in an
 * OkHttp RequestBody tagged with the JSON media type.
 */
package app.net.json;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

// converts request objects to JSON request bodies
public final class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    public final ObjectWriter writer;

    public JsonRequestBodyConverter(ObjectWriter writer) {
        this.writer = writer;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // Jackson writes the bytes as UTF-8, matching the charset declared in mediaType.
        return RequestBody.create(mediaType, writer.writeValueAsBytes(value) );
    }


}
