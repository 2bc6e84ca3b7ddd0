/*
 * Carries an int code and a payload through EventBus. Type and message are second names for the
 * same two fields, so setting one changes the other. The no-arg constructor leaves code at 0 and
 * data null until the setters run.
 */
package app.print.event;

import android.widget.Toast;

import com.talnelin.customermanager.CMApplication;

/**
 * EventBus event of the printer: a code (also read as the type) and its data, which is also its
 * message. The print service posts its status with it (27 cover open, 28 no paper, 29 low battery,
 * 32 disconnected, 33 print finished, 34 reconnected, with the text to show); the printer list
 * posts device changes (1 removed, 3 bonded, with the PrintDevice) and page requests.
 */
public class PrintEvent<T> {
    private int code;
    private T data;

    public PrintEvent() {
    }

    public PrintEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getMessage() {
        return data;
    }

    public void setMessage(T message) {
        this.data = message;
    }

    /**
     * Shows the event's message to the user; call it on the main thread.
     */
    public void handle() {
        if (data != null) {
            // The payload is shown as String.valueOf text, so a PrintDevice appears as its
            // toString; the application context is used, so no activity is needed.
            Toast.makeText(CMApplication.getInstance(), String.valueOf(data), Toast.LENGTH_SHORT).show();
        }
    }
}
