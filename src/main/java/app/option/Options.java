/*
 * A Glide Key holding option values in an array map keyed by Option. Reads fall back to the
 * option's default, and the disk cache key is built by passing each stored entry to its option's
 * updater.
 */
package app.option;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
    private final androidx.collection.ArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    private static <T> void updateValue(Option<T> option, Object o, MessageDigest messageDigest) {
        option.update(((T) o), messageDigest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are visited in index order; an entry whose option uses the no-op updater
        // contributes nothing.
        for (int i = 0; i < values.size(); i++) {
            Option option = values.keyAt(i);
            Object valueToUpdate = values.valueAt(i);
            updateValue(option, valueToUpdate, messageDigest);
        }
    }

    public <T> T get(Option<T> option) {
        // containsKey instead of a null check means an explicitly stored null wins over the
        // default.
        return values.containsKey(option) ? (T) values.get(option) : option.getDefaultValue();
    }

    public void putAll(Options options) {
        // The cast selects the SimpleArrayMap overload of putAll; incoming entries overwrite ones
        // with an equal key.
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }

    public <T> Options set(Option<T> option, T value) {
        values.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values="
                + values
                + '}';
    }
}
