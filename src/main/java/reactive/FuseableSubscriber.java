package reactive;

/**
 * A {@link QueueFuseable} that can also be disposed.
 *
 * @param <T> the value type of the queue
 */
public interface FuseableSubscriber<T> extends QueueFuseable<T>, io.reactivex.disposables.Disposable {

}
