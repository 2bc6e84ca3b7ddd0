// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not served): the answer to one
// message, in either direction.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
