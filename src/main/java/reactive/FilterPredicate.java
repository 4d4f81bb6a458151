package reactive;

/**
 * @param <T> The type of the item
 */
public interface FilterPredicate<T> extends io.reactivex.functions.Predicate<T> {
    /**
     * Decides for one value whether it passes this predicate.
     */
    boolean test(T value);
}
