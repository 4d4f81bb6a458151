/*
 * Exposes a CompletableSource as a Flowable: each subscriber is wrapped in an ObservableEmitter,
 * which is then subscribed to the source, so the source's signals reach the subscriber only
 * through that emitter.
 */
package app.rx.create;

import observers.ObservableEmitter;

import streams.Subscriber;

import io.reactivex.Flowable;

public final class ObservableCreate<T> extends Flowable<T> {
        final io.reactivex.CompletableSource source;

        public ObservableCreate(io.reactivex.CompletableSource source){
            this.source = source;
        }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        ObservableEmitter<T> parent = new ObservableEmitter<>(s);
        source.subscribe(parent);
    }
}
