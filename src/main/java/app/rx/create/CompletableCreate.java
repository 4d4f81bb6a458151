/*
 * Adapts a subscription-based source into a Completable. Each subscriber gets an Emitter that
 * subscribes to the source, asks for an unbounded amount, drops every item and forwards only the
 * error or completion signal. Disposing the Completable cancels the upstream subscription.
 */
package app.rx.create;

import streams.OnSubscribeSource;
import streams.Subscription;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.FlowableSubscriber;

import subscriptions.SubscriptionHelper;

import disposables.Disposable;

public final class CompletableCreate<T> extends Completable {
    final OnSubscribeSource<T> source;

    public CompletableCreate(OnSubscribeSource<T> source) {
        this.source = source;
    }
    @Override
    protected void subscribeActual(CompletableObserver s) {
        Emitter<T> parent = new Emitter<T>(s);
        source.subscribe(parent);

    }

    static final class Emitter<T> implements FlowableSubscriber<T>, Disposable {
        final CompletableObserver downstream;
        Subscription subscription;

        /**
         * Constructs a Emitter by wrapping the given observer.
         *
         * @param cs the observer to wrap, not null (not verified)
         */
        Emitter(CompletableObserver cs) {
            this.downstream = cs;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // The incoming subscription is stored, and the observer told of this emitter, only
            // when SubscriptionHelper.validate accepts it against the one already held.
            if (SubscriptionHelper.validate(this.subscription, s)) {
                this.subscription = s;
                downstream.onSubscribe(this);
                // Requesting Long.MAX_VALUE lifts backpressure so the source can run through to
                // its terminal event; its items are discarded anyway.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // deliberately no op
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            subscription.cancel();
            // isDisposed checks for this CANCELLED marker.
            subscription = SubscriptionHelper.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return subscription == SubscriptionHelper.CANCELLED;
        }
    }
}
