/*
 * Wraps a request failure in a checked exception that keeps the cause and its message; the code
 * comes from the cause only when Retrofit raised HttpException.
 */
package app.http.exception;

import retrofit2.HttpException;

/**
 * A failed request of the IM module's network layer: the HTTP status for a reply that is not 2xx,
 * -1 when no reply came (no network, timeout, unreadable body).
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(Throwable cause) {
        // A null cause throws NullPointerException here.
        super(cause.getMessage(), cause);
        this.code = cause instanceof HttpException ? ((HttpException) cause).code() : -1;
    }

    public int getCode() {
        return code;
    }
}
