package app.event.entity;

/**
 * 总线事件: an event by name with its data.
 */
public class BusEvent {

    private final String name;
    private final Object data;

    public BusEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }
}
