/*
 * Holds one process-wide Retrofit client for the app's API and turns its JSON replies into
 * RequestCallback2 calls. getInstance builds the client lazily: an OkHttp stack with a header
 * interceptor and timeouts, Gson and RxJava2 adapters, and the ApiService proxy returned by
 * getApi. enqueue runs a ResponseBody call asynchronously, reads the body's status field and
 * routes the reply to success or fail. Statuses 401 and 402 also post a MessageEvent on the
 * default EventBus, which subscribers listed in EventSubscriberIndex receive.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.talnelin.customermanager.CMApplication;
import com.talnelin.customermanager.entity.MessageEvent;

import app.widget.toast.ToastUtil;
import app.util2.ApiConfig;
import app.util2.CommonUtil2;
import app.util.AppLogger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built client.
     */
    public static volatile HttpClient instance;

    public final static Charset utf8Charset = Charset.forName("UTF-8");
    public Retrofit retrofit;
    public ApiService api;

    /**
     * Field initializers run before the constructor body, so the client is built with 20; changing
     * this value later has no effect on an already built client.
     */
    public int timeoutSeconds = 20;    //20秒超时


    /**
     * Runs for every request, so the token is read fresh each time and a token set after login
     * applies without rebuilding the client.
     */
    public Interceptor authInterceptor = new Interceptor() {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request request = original.newBuilder()
                    .addHeader("Content-Type", "application/json; charset=UTF-8")
                    .addHeader("Authorization", CommonUtil2.nullToEmpty(CMApplication.getInstance().getToken()))
                    .build();

            return chain.proceed(request);
        }
    };


    /**
     * Builds OkHttp first so that Retrofit can wrap it; the ApiService proxy is created last, from
     * the finished Retrofit.
     */
    public HttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(this.authInterceptor);
        builder.connectTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(this.timeoutSeconds, TimeUnit.SECONDS);
        OkHttpClient httpClient = builder.build();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                // Retrofit picks its main-thread executor only on Dalvik; this keeps the callbacks
                // on the main thread wherever the app runs.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        this.api = this.retrofit.create(ApiService.class);
    }

    /**
     * The first null check skips locking once the client exists; the second, inside the lock,
     * stops two threads that both saw null from each building a client.
     */
    public static HttpClient getInstance() {
        if (HttpClient.instance == null) {
            synchronized (HttpClient.class) {
                if (HttpClient.instance == null) {
                    HttpClient.instance = new HttpClient();
                }
            }
        }
        // Logs the base URL on every call, not only when the client is first built.
        AppLogger.log("当前环境请求地址：", ApiConfig.baseUrl);
        return HttpClient.instance;
    }

    public ApiService getApi() {
        return this.api;
    }

    /**
     * Because of the main-looper callback executor set in the constructor, success, fail, the
     * toast and the EventBus posts below all run on the main thread.
     */
    public void enqueue(final Call<ResponseBody> call, final RequestCallback2 callback) {
        call.enqueue(new Callback<ResponseBody>() {

            /**
             * 请求成功
             */
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {


                // Retrofit returns a null body for non-2xx HTTP codes, so an HTTP error takes the
                // else branch further down and reports its HTTP code.
                if (response != null){
                    if (response.body() != null) {
                        try {
                            // string() reads the whole body once; it cannot be read again
                            // afterwards.
                            String result = response.body().string();

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // The status field decides the outcome: 0, 1 and 200 are all
                                // success. A missing or non-numeric status throws JSONException
                                // and ends in fail("", 404).
                                if (jsonObject.getInt("status") == 0 || jsonObject.getInt("status") == 1 || jsonObject.getInt("status") == 200) {
                                    // An absent or empty data field still counts as success and
                                    // passes an empty string, so callers never get null data.
                                    if (jsonObject.has("data") && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                                        callback.success(jsonObject.has("message")?jsonObject.getString("message"):"", jsonObject.getString("data"));
                                    } else {
                                        callback.success(jsonObject.has("message")?jsonObject.getString("message"):"", "");
                                    }
                                } else if (jsonObject.getInt("status") == 555) {
                                    // 555 only reports failure, with no toast and no event.
                                    callback.fail(jsonObject.has("message")?jsonObject.getString("message"):"",jsonObject.getInt("status"));
                                }else if (jsonObject.getInt("status") == 401) {
                                    // Token过期提示
                                    ToastUtil.show(jsonObject.has("message")?jsonObject.getString("message"):"");
                                    // fail runs before the needLogin event is posted, so the
                                    // caller sees the failure before any login handling starts.
                                    callback.fail(jsonObject.has("message")?jsonObject.getString("message"):"", jsonObject.getInt("status"));
                                    MessageEvent needLogin = new MessageEvent();
                                    needLogin.setMessage("needLogin");
                                    EventBus.getDefault().post(needLogin);
                                }else if (jsonObject.getInt("status") == 402) {
                                    // 402 reports failure and then posts changedOrganize, with no
                                    // toast, unlike 401.
                                    callback.fail(jsonObject.has("message")?jsonObject.getString("message"):"", jsonObject.getInt("status"));
                                    MessageEvent changeOrganize = new MessageEvent();
                                    changeOrganize.setMessage("changedOrganize");
                                    EventBus.getDefault().post(changeOrganize);
                                }else {
                                    callback.fail(jsonObject.has("message")?jsonObject.getString("message"):"",jsonObject.getInt("status"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // 404 here is a local failure code for unreadable JSON, not an
                                // HTTP status.
                                callback.fail("",404);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            callback.fail("",404);
                        }
                    }else {
                        // Passes the real HTTP code, for example 500, whereas the other failure
                        // paths pass 404.
                        callback.fail("",response.code());
                    }
                }else {
                    callback.fail("",404);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts also arrive as 404, so callers cannot tell them
                // apart from a JSON parse failure.
                callback.fail("",404);
            }
        });
    }
}
