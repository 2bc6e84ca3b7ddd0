// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served): a handler that the
// page calls by name.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    /**
     * Runs for each message the page sends to this handler.
     *
     * @param data     the data the page sent
     * @param function answers the page's callback
     */
    void handler(String data, CallBackFunction function);
}
