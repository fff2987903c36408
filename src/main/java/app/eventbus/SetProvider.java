/*
 * Collects element providers and, on the first get, resolves each one into a concurrent set;
 * providers added afterwards are resolved right away into that same set. get returns an
 * unmodifiable view of the live set, so later additions show through it, and values equal to one
 * already present collapse into one element.
 */
package app.eventbus;

import com.google.firebase.inject.Provider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class    SetProvider<T> implements Provider<Set<T>> {

    private         volatile Set<T>        resolvedSet = null;
    private         volatile Set<Provider<T>>   providers;

    SetProvider(Collection<Provider<T>> providers) {

        this.providers = Collections.newSetFromMap(new ConcurrentHashMap<>());

       this.providers.addAll(providers);
    }

    static SetProvider<?> fromCollection( Collection<Provider<?>> providers) {
        // Raw cast; the element type is not checked.
        return new SetProvider<>((Set)providers);
    }

    private synchronized void resolveAll() {

        for (Provider<T> p : providers) {
            resolvedSet.add(p.get());

        }

        // Because the provider set is nulled after resolving, addProvider has to check resolvedSet
        // first, and it does.
        providers = null;


    }


    synchronized void addProvider(Provider<T> provider) {

        if (resolvedSet == null)
            providers.add(provider);
        else
            resolvedSet.add(provider.get());

    }


    @Override
    public Set<T> get() {
        if (resolvedSet == null) {
            synchronized (this) {
                if (resolvedSet == null) {

                    this.resolvedSet =  Collections.newSetFromMap(new ConcurrentHashMap<>());

                    resolveAll();
                }
            }
        }

        return Collections.unmodifiableSet(this.resolvedSet);
    }
}
