/*
 * Caches lists of classes keyed by a data, resource and transcode class triple, and guards the map
 * with its own lock. Lookups borrow one reusable key from an atomic slot so they avoid allocating
 * on each call. Inserts build a fresh key instead. A lookup returns null when no list is stored
 * for the triple.
 */
package app.loadcache;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class ClassListCache {
    private final AtomicReference<MultiClassKey> tmpKey = new AtomicReference<>();
    private final ArrayMap<MultiClassKey, List<Class<?>>> classListCache = new ArrayMap<>();

    public List<Class<?>> getClassList(Class<?> dataClass, Class<?> resourceClass,
                                       Class<?> transcodeClass) {
        // getAndSet(null) gives the scratch key to at most one thread at a time. A thread that
        // finds the slot empty allocates its own key rather than share one another thread is
        // changing.
        MultiClassKey key = tmpKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }

        List<Class<?>> result;
        synchronized (classListCache) {
            result = classListCache.get(key);
        }
        // The key goes back to the slot only after the locked lookup, so it is not reused while
        // the map may still be comparing against it.
        tmpKey.set(key);

        return result;
    }

    public void putClassList(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            List<Class<?>> classes) {
        synchronized (classListCache) {
            // Uses a new key rather than the scratch one, since a stored key later reset by
            // getClassList would change the map's entry.
            classListCache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), classes);
        }
    }
}
