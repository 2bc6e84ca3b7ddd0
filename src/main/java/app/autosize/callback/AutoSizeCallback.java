package app.autosize.callback;

/**
 * Callback with a success hook and an error hook carrying a message string.
 */
public interface AutoSizeCallback {


    /**
     * called back when completed
     */
    void onComplete();

    /**
     * called back when error
     */
    void onError(String str);


}
