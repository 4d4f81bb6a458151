package reactive;

/**
 * A {@link SimpleQueue} whose {@link #poll()} declares no checked exception.
 *
 * @param <T> the value type contained in the queue.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    /**
     * Narrowed override lets callers poll without handling a checked Exception.
     */
    @Override
    T poll();
}
