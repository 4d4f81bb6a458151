package reactive.subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.EndConsumerHelper;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link FlowableSubscriber} that can be disposed; it keeps the upstream subscription
 * and requests an unbounded amount once subscribed.
 *
 * @param <T> the item value type
 */
public abstract class AutoRequestSubscriber<T> implements FlowableSubscriber<T>, io.reactivex.disposables.Disposable {
    /**
     * Holds the current subscription if any.
     */
    final AtomicReference<Subscription> subscription = new AtomicReference<Subscription>();

    /**
     * Called once the upstream is set; requests an unbounded amount.
     */
    protected void requestUnbounded() {
        // Requires onSubscribe to have stored a subscription first; called earlier, get() returns
        // null and this throws NullPointerException.
        subscription.get().request(Long.MAX_VALUE);
    }


    @Override
    public final void dispose() {
        SubscriptionHelper.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        // Reference comparison against SubscriptionHelper.CANCELLED, so any other stored subscription, or none,
        // counts as not disposed.
        return subscription.get() == SubscriptionHelper.CANCELLED;
    }


    @Override
    public final void onSubscribe(final Subscription s) {

        // Requests only when EndConsumerHelper.setOnce returns true; otherwise nothing is requested.
        if (EndConsumerHelper.setOnce(subscription, s, getClass())) {
            requestUnbounded();
        }
    }

}
