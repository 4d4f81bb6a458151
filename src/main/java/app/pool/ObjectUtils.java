/*
 * Null-tolerant wrappers over java.util.Objects for equality, hashing and null checks. There is
 * also a toString helper that returns a given default when the object is null.
 */
package app.pool;

import java.util.Objects;

public class ObjectUtils {
    public static boolean equal(
            Object a,
            Object b
    ) {

        return Objects.equals(a, b);
    }

    public static int hash(Object... objects) {

        return Objects.hash(objects);
    }

    public static <T> T checkNotNull(
            T value
    ) {

        return Objects.requireNonNull(value);
    }

    public static <T> T checkNotNullWithMessage(
            T obj,
            String messageIfNull
    ) {

        return Objects.requireNonNull(obj, messageIfNull);
    }

    public static String toStringOrDefault(
            Object obj,
            String defaultString
    ) {

        // An object whose toString returns null gives null here, not the default.
        return obj != null
                ? obj.toString()
                : defaultString;
    }
}
