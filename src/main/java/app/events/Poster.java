/*
 * Declares posting an event of any type.
 */
package app.events;

public interface Poster {

    void post(Event<?> event);
}
