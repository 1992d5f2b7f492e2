/*
 * Reads an XML status block from a response body before anything else. A nonzero code other than 1
 * becomes an ApiException, and a 0 lets the body be parsed as the target type. Subclasses supply
 * the parsing through deserialize.
 */
package app.directconnect.converter;

import com.hikvision.ralrato.obj.EmptyResponse;
import com.hikvision.ralrato.obj.dto.XmlResponseStatus;

import app.error.ApiException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  public final Type responseType;

  public ResponseBodyConverter(Type responseType) {
    this.responseType = responseType;
  }

  @Override public T convert(ResponseBody body) throws IOException {
    // For EmptyResponse only the status matters, and success returns null. The ApiException is
    // thrown after the try so the catch does not wrap it in an IOException.
    if (responseType == EmptyResponse.class) {
      ApiException exception = null;
      try {
        XmlResponseStatus status = deserialize(XmlResponseStatus.class, body.string());
        if (status.getStatusCode() != 1) {
          exception = new ApiException(status.getStatusCode(), status.getSubStatusCode());
        }
      } catch (Exception e) {
        if (e instanceof IOException) {
          throw (IOException) e;
        }
        throw new IOException(e);
      }
      if (exception != null) {
        throw exception;
      }
    } else {
      String string = null;
      try {
        string = body.string();
        XmlResponseStatus status = deserialize(XmlResponseStatus.class, string);
        // status code 0: read the body as the target type; 1: no error, null is returned
        if (status.getStatusCode() == 0) {
          T target = deserialize(responseType, string);
          // A null result becomes an IllegalStateException. The catch below turns it into
          // ApiException(0, sub) when the status can be read again; for example, sub code 3 yields
          // ApiException(0, 3).
          if (target == null) throw new IllegalStateException("Could not deserialize body as " + string);
          return target;
        } else {
          ApiException exception = null;
          if (status.getStatusCode() != 1) {
            exception = new ApiException(status.getStatusCode(), status.getSubStatusCode());
          }
          if (exception != null) {
            throw exception;
          }
        }
      } catch (Exception e) {
        ApiException exception = null;
        // string stays null only when reading the body failed. With no text to reparse, the
        // original failure is rethrown: an IOException unchanged, anything else wrapped in one.
        if (string != null){
          try {
            XmlResponseStatus status = deserialize(XmlResponseStatus.class, string);
            exception = new ApiException(status.getStatusCode(), status.getSubStatusCode());
          } catch (Exception e2) {
            e2.printStackTrace();
          }

          if (exception != null) {
            throw exception;
          }
        }
        if (e instanceof IOException){
          throw (IOException) e;
        }
        throw new IOException(e);
      } finally {
        // Closes the body on every path of this branch, including the returns and throws above.
        body.close();
      }
    }
    return null;
  }

  /**
   * Parses the text into targetType. The result is returned as whatever C the caller expects.
   */
  public abstract <C> C deserialize(Type targetType, String xml);
}
