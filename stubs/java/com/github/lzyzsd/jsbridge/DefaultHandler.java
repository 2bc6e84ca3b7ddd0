// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served): takes the messages
// that name no registered handler (the page's send) and acknowledges them.
package com.github.lzyzsd.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        Log.d("JsBridge", "default handler: " + data);
        if (function != null) {
            // This stub answers null, while the library's DefaultHandler answers with a fixed
            // text.
            function.onCallBack(null);
        }
    }
}
