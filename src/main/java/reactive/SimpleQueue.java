package reactive;

/**
 * Represents a simple queue with the operations {@link #offer(Object)} and
 * {@link #poll()} and supporting clearing and emptiness check as well.
 *
 * @param <T> the value type contained in the queue.
 */
public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    /**
     * May throw; PollableQueue narrows this to a poll without checked exceptions.
     */
    T poll() throws Exception;
}
