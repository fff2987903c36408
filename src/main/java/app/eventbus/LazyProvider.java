/*
 * Wraps a provider so that get calls it at most once and returns the cached result after that,
 * using double-checked locking on volatile fields.
 */
package app.eventbus;

import com.google.firebase.inject.Provider;

public  class LazyProvider<T> implements Provider<T> {

    private           final static Object UNINITIALIZED = new Object();
    /**
     * A private sentinel rather than null marks the empty state, so a null result is cached too.
     */
    private         volatile       Object value = UNINITIALIZED;
    private         volatile       Provider<T>   provider;


    public LazyProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {

        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                if (result == UNINITIALIZED) {
                    value = result = provider.get();
                    // Dropping the provider releases it once its value is cached.
                    provider = null;
                }
            }
        }

        return (T) result;
    }
}
