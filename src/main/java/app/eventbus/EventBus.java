/*
 * Delivers events to subscribers registered per event class, running each handler on the executor
 * given at subscription or on the default executor. Until flushPending is called, every post is
 * queued. flushPending takes the queue once and re-posts its events in order, and from then on
 * post dispatches at once. The outer map is guarded by the instance lock, while each per-type
 * ConcurrentHashMap lets post iterate subscribers outside that lock.
 */
package app.eventbus;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.events.Event;
import app.events.Poster;
import app.events.Registrar;
import app.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

class EventBus implements Poster, Registrar {

    private final   Executor                                                                defaultExecutor;
    private final   Map<Class<?>, ConcurrentHashMap<Subscriber<Object>, Executor>>         subscribers = new HashMap<>();
    /**
     * Non-null means startup queueing is active; flushPending sets it to null for good.
     */
    private         Queue<Event<?>>                                                         pendingEvents = new ArrayDeque<>();


    EventBus (Executor defaultExecutor) {
        this.defaultExecutor = defaultExecutor;
    }

    /**
     * Returns the live entry-set view rather than a copy, so subscriptions made during a post may
     * or may not be seen by that post's loop.
     */
    private synchronized Set<Map.Entry<Subscriber<Object>, Executor>> subscribersFor(Event<?> event) {
        ConcurrentHashMap<Subscriber<Object>, Executor>  subscribersForEventType;
        Set<Map.Entry<Subscriber<Object>, Executor>>     returnedSubscribers;

        // Lookup is by the exact key returned from eventType(); no superclass or interface
        // matching is done.
        subscribersForEventType = subscribers.get( event.eventType() );

        if ( subscribersForEventType != null ){
            returnedSubscribers = subscribersForEventType.entrySet();
        }
        else{
            returnedSubscribers = Collections.emptySet();
        }

        return returnedSubscribers;
    }

    private static void dispatch ( Map.Entry subscriberEntry, Event<?> event){

        ((Subscriber) subscriberEntry.getKey()).handle(event);

    }


    @Override
    public synchronized <T> void subscribe(Class<T> eventType, Executor executor,  Subscriber<? super T> subscriber) {

        Preconditions.checkNotNull(eventType);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);


        if (! subscribers.containsKey( eventType )){
            subscribers.put(eventType, new ConcurrentHashMap<>());
        }

        // Subscribing the same subscriber again for a type replaces its executor rather than
        // adding a second entry.
        subscribers.get( eventType).put((Subscriber<Object>) subscriber, executor);
    }



    @Override
    public <T> void subscribeDefault(Class<T> eventType, Subscriber<? super T> subscriber) {
        subscribe(eventType, defaultExecutor, subscriber);
    }




    /**
     * A second call finds the queue already null and does nothing. Events posted after the swap
     * dispatch directly and can run before the remaining flushed events.
     */
    void flushPending() {

        Queue<Event<?>>     eventsToFlush = null;


        synchronized ( this ) {

            if ( pendingEvents != null ) {

                eventsToFlush = pendingEvents;
                pendingEvents = null;

            }

        }
        if ( eventsToFlush != null ) {
            for (Event<?> event : eventsToFlush) {
                post(event);
            }
        }


    }



    public  void post(Event<?> event){

        Preconditions.checkNotNull(event);

        synchronized (this){
            if (pendingEvents != null){
                pendingEvents.add(event);
                return;
            }
        }

        for (Map.Entry<Subscriber<Object>, Executor> subscriberEntry : subscribersFor(event)) {
            // Each subscriber is dispatched independently on its own executor, so handler order
            // across subscribers is not fixed.
            subscriberEntry.getValue().execute( () -> dispatch( subscriberEntry, event) );
        }

    }


}
