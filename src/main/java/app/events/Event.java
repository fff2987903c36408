/*
 * Wraps a Class token fixed at construction, so a posted event's type can be read at runtime.
 */
package app.events;

/**
 * An event posted on the bus. Subscribers are matched by its exact type.
 */
public class Event<T> {

    private final   Class<T>    eventType;

    public Event(Class<T> eventType) {
        this.eventType = eventType;
    }

    public Class<T> eventType() {
        return eventType;
    }
}
