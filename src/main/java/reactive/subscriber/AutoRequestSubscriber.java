package reactive.subscriber;

import O3.g_2;

import P3.h_2;

import Qc.c_2;

import io.reactivex.FlowableSubscriber;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A {@link FlowableSubscriber} that can be disposed; it keeps the upstream subscription
 * and requests an unbounded amount once subscribed.
 *
 * @param <T> the item value type
 */
public abstract class AutoRequestSubscriber<T> implements FlowableSubscriber<T>, y3.b_2 {
    /**
     * Holds the current subscription if any.
     */
    final AtomicReference<c_2> subscription = new AtomicReference<c_2>();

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
        g_2.cancel(subscription);
    }

    @Override
    public final boolean isDisposed() {
        // Reference comparison against g_2.CANCELLED, so any other stored subscription, or none,
        // counts as not disposed.
        return subscription.get() == g_2.CANCELLED;
    }


    @Override
    public final void onSubscribe(final c_2 s) {

        // Requests only when h_2.c returns true; otherwise nothing is requested.
        if (h_2.c(subscription, s, getClass())) {
            requestUnbounded();
        }
    }

}
