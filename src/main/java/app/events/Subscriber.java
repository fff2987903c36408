/*
 * Declares the callback that receives an event of type T.
 */
package app.events;

public interface Subscriber<T> {

    void handle(Event<T> event);
}
