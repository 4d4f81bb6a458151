package reactive;

/**
 * A {@link SimpleQueue} that can negotiate a fusion mode.
 *
 * @param <T> the value type of the queue
 */
public interface QueueFuseable<T> extends SimpleQueue<T> {
    /**
     * Request a fusion mode from this queue.
     * @param requestedMode the requested fusion mode
     * @return the accepted fusion mode
     */
    int requestFusion(int requestedMode);
}
