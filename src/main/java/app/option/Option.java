/*
 * A typed option identified only by its string key, holding a default value and an Updater that
 * writes it into a MessageDigest. Options stores values keyed by these objects and calls update
 * while building its disk cache key. The key's bytes are encoded once and reused.
 */
package app.option;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Option<T> {
    private static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    /**
     * Filled lazily by getKeyBytes; volatile so other threads see the stored array, and a race
     * only encodes the same key twice.
     */
    private volatile byte[] keyBytes;
    private final String key;
    private final T defaultValue;
    private final Updater<T> updater;

    private Option(String key, T value, Updater<T> updater) {
        this.key = com.bumptech.glide.util.Preconditions.checkNotEmpty(key);
        defaultValue = value;
        this.updater = com.bumptech.glide.util.Preconditions.checkNotNull(updater);
    }

    public static <T> Option<T> of(String key, T value, Updater<T> updater) {
        return new Option<>(key, value, updater);
    }

    /**
     * The unchecked cast works for any T because the shared updater ignores all its arguments.
     */
    private static <T> Updater<T> getEmptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    /**
     * disk and memory differ only in the default; both use the no-op updater, so their values add
     * nothing to a digest.
     */
    public static <T> Option<T> disk(String key) {
        return new Option<>(key, null, Option.getEmptyUpdater());
    }

    public static <T> Option<T> memory(String key, T defaultValue) {
        return new Option<>(key, defaultValue, Option.getEmptyUpdater());
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Equality and hashCode use the key alone, so options with the same key but different defaults
     * or updaters are the same map entry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option<?>) o).key);
    }

    public void update(T value, MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key
                + '\''
                + '}';
    }


    public interface Updater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
