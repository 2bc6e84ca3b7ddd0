package app.http;

import app.http.exception.ApiException;

import rx.Subscriber;

/**
 * Receives one reply of RetrofitManager on the main thread. Every failure reaches
 * onError(ApiException).
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        // A request ends with its one onNext or onError; nothing is left to do at completion.
    }

    @Override
    public final void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    public abstract void onError(ApiException e);
}
