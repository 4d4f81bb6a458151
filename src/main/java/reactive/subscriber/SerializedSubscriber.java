package reactive.subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import io.reactivex.internal.util.NotificationLite;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;

/**
 * Serializes access to the downstream subscriber's onXXX methods and the Subscription methods.
 * <p>
 * The class's methods are thread-safe but not ordered as the all methods compete for a <i>single</i>
 * critical section and thus one method may win and execute first, even second invocations of the
 * other methods are already waiting on the monitor-lock.
 * @param <T> the element type of the subscribers
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {
    final org.reactivestreams.Subscriber<? super T> downstream;
    final boolean delayError;

    /**
     * Passed to every new io.reactivex.internal.util.AppendOnlyLinkedArrayList queue created below.
     */
    static final int QUEUE_LINK_SIZE = 4;

    Subscription upstream;

    boolean emitting;
    io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile so the unlocked fast-path checks see a terminal event set by another thread; each
     * is rechecked under the lock.
     */
    volatile boolean done;

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Subscriber.
     * @param actual the actual Subscriber to wrap, not null (not verified)
     */
    public SerializedSubscriber(org.reactivestreams.Subscriber<? super T> actual) {
        this(actual, false);
    }

    /**
     * Construct a SerializedSubscriber by wrapping the given actual Subscriber and optionally
     * delaying the errors till all regular values have been emitted
     * from the internal buffer first.
     * @param actual the actual Subscriber to wrap, not null (not verified)
     * @param delayError if true, errors are emitted after regular values have been emitted
     */
    public SerializedSubscriber(org.reactivestreams.Subscriber<? super T> actual, boolean delayError) {
        this.downstream = actual;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // The upstream is stored only when SubscriptionHelper.validate accepts it.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            // Downstream gets this wrapper, so its request and cancel calls go through the methods
            // below.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A null item cancels upstream and is turned into an error instead of being forwarded.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is emitting, so the item is queued; that thread's drainQueue loop
            // delivers it.
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object>(QUEUE_LINK_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Called outside the lock, so concurrent callers only queue and never wait for downstream
        // to return.
        downstream.onNext(t);

        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }
        // True when a terminal event won the race between the unlocked check and the lock; the
        // error then does not reach downstream.
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    // Set while queuing so later onNext and onComplete calls are dropped.
                    done = true;
                    io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object>(QUEUE_LINK_SIZE);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    if (delayError) {
                        q.add(err); // this error will be emitted last
                    } else {
                        q.setFirst(err); // this error will be emitted before the queued values
                    }
                    return;
                }
                done = true;
                // emitting stays true after a terminal event, so no later call emits.
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            io.reactivex.plugins.RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object>(QUEUE_LINK_SIZE);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Takes the whole queue under the lock and hands it to downstream outside it. Repeats until no
     * queue is left. emitting is cleared only under the lock with the queue empty, so an item
     * queued by another thread is never stranded.
     */
    void drainQueue() {
        for (; ; ) {
            io.reactivex.internal.util.AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            // Stops draining, leaving emitting set, when q.a returns true.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

}
