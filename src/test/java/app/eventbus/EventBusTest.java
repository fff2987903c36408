/*
 * Tests EventBus delivery and the two providers it is tested alongside. Events posted before
 * flushPending are held, then handed to each subscriber whose type matches the event's type
 * exactly, each through that subscriber's own executor; after the flush, posts are delivered
 * straight away. LazyProvider computes its value on the first get only, and SetProvider returns a
 * set that also takes providers added after it was read.
 */
package app.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.Event;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void eventsWaitForFlushThenGoByExactTypeToEachSubscribersExecutor() {
        List<Runnable> queued = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // The bus's default executor runs deliveries at once on the calling thread.
        EventBus bus = new EventBus(Runnable::run);
        // Capturing the delivery in a list shows that it goes through the subscriber's own
        // executor rather than running at once.
        bus.subscribe(String.class, queued::add, event -> seen.add("string"));
        // Registered with the bus's default, inline executor.
        bus.subscribeDefault(Object.class, event -> seen.add("object"));

        Event<String> first = new Event<>(String.class);
        bus.post(first);
        // Before the flush nothing is delivered, not even to an executor.
        assertTrue(queued.isEmpty());

        bus.flushPending();
        // Only the String subscriber got the held String event: matching is by exact type, so the
        // Object subscriber does not see it.
        assertEquals(1, queued.size());
        assertTrue(seen.isEmpty());
        queued.get(0).run();
        assertEquals(Arrays.asList("string"), seen);

        // after the flush a post goes straight to the executors; Object subscribers see Object events
        bus.post(new Event<>(Object.class));
        // The Object event runs inline; the String subscriber is not called, so its queue stays at
        // one.
        assertEquals(Arrays.asList("string", "object"), seen);
        assertEquals(1, queued.size());
    }

    @Test
    public void lazyProviderComputesOnceEvenANullValue() {
        int[] calls = {0};
        // An array holds the count because the lambda cannot change a local int.
        LazyProvider<String> lazy = new LazyProvider<>(() -> {
            calls[0]++;
            return null;
        });
        lazy.get();
        lazy.get();
        // A null result still counts as computed, so the supplier runs once.
        assertEquals(1, calls[0]);
    }

    @Test
    public void setProviderResolvesAllAndTakesLateProviders() {
        List<Provider<String>> providers = new ArrayList<>();
        providers.add(() -> "a");
        SetProvider<String> set = new SetProvider<>(providers);
        set.addProvider(() -> "b");

        Set<String> values = set.get();
        assertEquals(2, values.size());
        set.addProvider(() -> "c");
        // The set obtained earlier is live: a provider added later shows up in it.
        assertTrue(values.contains("c"));
        assertEquals(3, values.size());
    }
}
