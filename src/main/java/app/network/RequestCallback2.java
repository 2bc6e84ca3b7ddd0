/*
 * Callback for HttpClient.enqueue, carrying message and data, or message and status code.
 */
package app.network;

public interface RequestCallback2 {

    /**
     * 请求成功
     */
    void success(String msg, String respInfo);

    /**
     * 请求失败
     */
    void fail(String error,int type);
}
