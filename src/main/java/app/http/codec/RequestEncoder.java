/*
 * Wraps a JSON string as an OkHttp request body typed application/json in UTF-8; null is sent as
 * an empty body.
 */
package app.http.codec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns a JSON string into the body of a Retrofit call.
 */
public class RequestEncoder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static RequestBody encode(String json) {
        return RequestBody.create(JSON, json == null ? "" : json);
    }
}
