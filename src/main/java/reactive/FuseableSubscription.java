package reactive;

/**
 * A {@link QueueFuseable} that is also a subscription.
 *
 * @param <T> the value type of the queue
 */
public interface FuseableSubscription<T> extends QueueFuseable<T>, org.reactivestreams.Subscription {

}
