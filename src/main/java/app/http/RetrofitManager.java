package app.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.http.codec.RequestEncoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscription;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The IM module's HTTP client: every call POSTs a JSON string to a path under the base URL (or to
 * an absolute URL) and hands the reply body to an HttpSubscriber on the main thread.
 */
public class RetrofitManager {

    private static final String TAG = "RetrofitManager";

    interface JsonService {
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);
    }

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    private final JsonService service;

    private RetrofitManager(Builder builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS);
        if (builder.enableLog) {
            client.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                Log.d(TAG, chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        service = new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(client.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(JsonService.class);
    }

    public Subscription post(String url, Map<String, String> headers, String json, HttpSubscriber<ResponseBody> subscriber) {
        return service.post(url, headers == null ? Collections.<String, String>emptyMap() : headers, RequestEncoder.encode(json))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber);
    }

    public Subscription postJson(String url, Map<String, String> headers, String json, HttpSubscriber<ResponseBody> subscriber) {
        return post(url, headers, json, subscriber);
    }

    public Subscription postWithHeader(String url, Map<String, String> headers, String json, HttpSubscriber<ResponseBody> subscriber) {
        return post(url, headers, json, subscriber);
    }

    public Subscription request(String url, Map<String, String> headers, String json, HttpSubscriber<ResponseBody> subscriber) {
        return post(url, headers, json, subscriber);
    }

    public Subscription requestWithHeaders(String url, Map<String, String> headers, String json, HttpSubscriber<ResponseBody> subscriber) {
        return post(url, headers, json, subscriber);
    }

    /** Sends the app's login token in the "token" header. */
    public Subscription postWithToken(String url, String token, String json, HttpSubscriber<ResponseBody> subscriber) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token == null ? "" : token);
        return post(url, headers, json, subscriber);
    }

    public Subscription requestWithToken(String url, String token, String json, HttpSubscriber<ResponseBody> subscriber) {
        return postWithToken(url, token, json, subscriber);
    }

    public Subscription postReply(String url, String token, String json, HttpSubscriber<ResponseBody> subscriber) {
        return postWithToken(url, token, json, subscriber);
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int readTimeout = 15;
        private String baseUrl;
        private boolean enableLog;

        public Builder(Context context) {
        }

        public Builder connectTimeout(int seconds) {
            this.connectTimeout = seconds;
            return this;
        }

        public Builder readTimeout(int seconds) {
            this.readTimeout = seconds;
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        public RetrofitManager build() {
            return new RetrofitManager(this);
        }
    }
}
