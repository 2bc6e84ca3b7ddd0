// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served): a WebView that carries
// messages both ways between the page and named handlers.
//
// Page to app: the page script navigates to "yy://message/<URL-encoded JSON>", which
// BridgeWebViewClient.shouldOverrideUrlLoading hands to handleUrl. A message is either a call
// {"handlerName", "data", "callbackId"} (no handlerName: the default handler, the page's send; no
// data: the handler gets "") or an answer {"responseId", "responseData"} to a call the app made.
// App to page: the same messages, given to WebViewJavascriptBridge._handleMessageFromNative(json).
// Calls made before the first page has loaded wait until the page script is in.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    static final String SCHEME = "yy://";
    static final String MESSAGE_URL = SCHEME + "message/";
    private static final String TAG = "JsBridge";

    /** The page side of the bridge, injected each time a page has loaded. */
    static final String PAGE_SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},uid=0,defaultHandler=null;"
            + "function post(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + MESSAGE_URL + "'+encodeURIComponent(JSON.stringify(m));"
            + "document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "function callHandler(name,data,cb){var m={data:data};if(name){m.handlerName=name;}"
            + "if(cb){var id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;m.callbackId=id;}"
            + "post(m);}"
            + "function send(data,cb){callHandler(null,data,cb);}"
            + "function fromNative(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];if(cb){delete callbacks[m.responseId];cb(m.responseData);}return;}"
            + "var respond=m.callbackId?function(d){post({responseId:m.callbackId,responseData:d});}:function(){};"
            + "var h=(m.handlerName&&handlers[m.handlerName])||defaultHandler;if(h){h(m.data,respond);}}"
            + "window.WebViewJavascriptBridge={init:function(h){defaultHandler=h;},"
            + "registerHandler:function(n,h){handlers[n]=h;},callHandler:callHandler,send:send,"
            + "_handleMessageFromNative:fromNative};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private List<JSONObject> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /** Calls the page's handler of that name; its answer goes to responseCallback. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (responseCallback != null) {
                String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, responseCallback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler", e);
            return;
        }
        queueMessage(message);
    }

    /** Sends data to the page's default handler. */
    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    /** A bridge URL the page navigated to: one message from the page. */
    void handleUrl(String url) {
        // Here the whole message travels in this one URL. In the library, the page only signals
        // that messages are queued, and the app then fetches the queue through _fetchQueue, with
        // the answer coming back on a second return URL.
        if (!url.startsWith(MESSAGE_URL)) {
            Log.w(TAG, "not a bridge message: " + url);
            return;
        }
        String json = Uri.decode(url.substring(MESSAGE_URL.length()));
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message: " + json, e);
            return;
        }
        String responseId = message.optString("responseId", null);
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(message.isNull("responseData") ? null : message.opt("responseData").toString());
            }
            return;
        }
        final String callbackId = message.optString("callbackId", null);
        CallBackFunction responder = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    Log.e(TAG, "response", e);
                    return;
                }
                queueMessage(response);
            }
        };
        String handlerName = message.optString("handlerName", null);
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            Log.w(TAG, "no handler for " + handlerName);
            return;
        }
        handler.handler(message.isNull("data") ? "" : message.opt("data").toString(), responder);
    }

    /** The page has loaded: put the page script in and deliver what waited for it. */
    void onPageLoaded() {
        evaluate(PAGE_SCRIPT);
        if (startupMessages != null) {
            List<JSONObject> waiting = startupMessages;
            startupMessages = null;
            for (JSONObject message : waiting) {
                dispatchMessage(message);
            }
        }
    }

    private void queueMessage(JSONObject message) {
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // This stub runs the call with evaluateJavascript; the library loads it as a javascript:
        // URL through loadUrl.
        evaluate("WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");");
    }

    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            // Off the main thread, this stub posts the script to the main thread. The library's
            // dispatch runs only when already on the main thread and otherwise does nothing.
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
