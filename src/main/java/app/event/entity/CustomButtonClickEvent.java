package app.event.entity;

/**
 * 网页自定义按钮点击事件: the JS method a web page's button asks for, its parameters and the id
 * of the page's callback.
 */
public class CustomButtonClickEvent {

    private final String methodName;
    private final String params;
    private final String callbackId;

    public CustomButtonClickEvent(String methodName, String params, String callbackId) {
        this.methodName = methodName;
        this.params = params;
        this.callbackId = callbackId;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParams() {
        return params;
    }

    public String getCallbackId() {
        return callbackId;
    }
}
