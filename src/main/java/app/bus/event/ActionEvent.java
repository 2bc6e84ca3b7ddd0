package app.bus.event;

/**
 * 动作事件: an action by name with its data (a waybill payload, or the server's message in a
 * callback) and whether it succeeded.
 */
public class ActionEvent {

    private final String data;
    private final String action;
    private final boolean success;

    public ActionEvent(String data, String action, boolean success) {
        this.data = data;
        this.action = action;
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }
}
