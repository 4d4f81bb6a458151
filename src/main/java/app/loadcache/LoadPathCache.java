package app.loadcache;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
    /**
     * Stored for class triples known to have no path, so a cached miss can be told apart from a
     * triple never looked up, which gives null.
     */
    private static final LoadPath<?, ?, ?> NO_PATH_MARKER =
            new LoadPath<Object, Object, Object>(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodePath<Object, Object, Object>(
                                    Object.class, Object.class, Object.class,
                                    Collections.emptyList(),
                                    new UnitTranscoder<>(),
                                    null)),
                    null);

    private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
    /**
     * One reusable lookup key. getAndSet(null) lends it to only one thread at a time, and other
     * threads build their own.
     */
    private final AtomicReference<MultiClassKey> tmpKey = new AtomicReference<>();

    private MultiClassKey takeTmpKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        MultiClassKey key = tmpKey.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }
        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    /**
     * Returns any existing {@link LoadPath} for the given classes.
     *
     * @param dataClass The data class the {@link LoadPath} will load from.
     * @param resourceClass The resource class the {@link LoadPath} will decode into.
     * @param transcodeClass The type of resource the {@link LoadPath} will transcode the decoded resource into.
     */
    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> getLoadPath(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        // Returns null for a triple never stored, and the marker for a triple stored with a null
        // path; test the result with isEmptyPath.
        LoadPath<Data, TResource, Transcode> result;
        MultiClassKey key = takeTmpKey(dataClass, resourceClass, transcodeClass);
        synchronized (loadPaths) {
            result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
        }
        // The key goes back for reuse only after the map read, so it is not changed while get uses
        // it. Concurrent returns just overwrite each other.
        tmpKey.set(key);
        return result;
    }

    /**
     * Returns {@code true} if the given {@link LoadPath} has previously been marked as failing all
     * requests.
     */
    public boolean isEmptyPath(LoadPath<?, ?, ?> result) {
        // Compares against the marker only, so a null result is not an empty path.
        return NO_PATH_MARKER.equals(result);
    }

    public void putLoadPath(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            LoadPath<?, ?, ?> path) {
        synchronized (loadPaths) {
            // A new key is stored because the shared lookup key is changed by later lookups. A
            // null path is stored as the marker.
            loadPaths.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? NO_PATH_MARKER : path);
        }
    }
}
