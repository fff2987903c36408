/*
 * Declares registering a subscriber for an event type, either on a given Executor or on a default
 * one.
 */
package app.events;

import java.util.concurrent.Executor;

public interface Registrar {

    <T> void subscribe(Class<T> eventType, Executor executor, Subscriber<? super T> subscriber);

    /**
     * Subscribes on the registrar's default executor.
     */
    <T> void subscribeDefault(Class<T> eventType, Subscriber<? super T> subscriber);
}
