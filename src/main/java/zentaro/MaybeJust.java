/*
 * Each subscription wraps the downstream SingleObserver in a JustObserver and subscribes that to
 * the source. JustObserver hands itself, not the upstream Disposable, to the downstream, so a
 * downstream dispose() goes through it and resets its state. On success, error or completion it
 * marks upstream as DISPOSED before forwarding one terminal event.
 */
package zentaro;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

/**
 * Turns a MaybeSource into a Single: the source's value is emitted as is, and an empty source
 * emits the given value instead, or fails when that value is null.
 */
public final class MaybeJust<T> extends Single<T>  {

    final MaybeSource<T> source;

    /**
     * The fallback emitted when the source completes empty; null makes an empty source fail
     * instead.
     */
    final T value;

    public MaybeJust(MaybeSource<T> source, T value) {
        this.source = source;
        this.value = value;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new JustObserver<T>(observer, value));
    }

    static final class JustObserver<T> implements MaybeObserver<T>, Disposable {

        final SingleObserver<? super T> downstream;

        final T value;

        /**
         * Holds null until onSubscribe, then the source's Disposable, and DISPOSED after a
         * terminal event or dispose().
         */
        Disposable upstream;

        JustObserver(SingleObserver<? super T> downstream, T value) {
            this.downstream = downstream;
            this.value = value;
        }

        @Override
        public void dispose() {
            upstream.dispose();
            // Replacing the reference with DISPOSED keeps isDisposed() true afterwards without
            // holding on to the source's Disposable.
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSuccess(T t) {
            // Marking DISPOSED before forwarding makes isDisposed() report true while the
            // downstream handles the value.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(t);
        }

        @Override
        public void onError(Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // Example: an empty source with value 5 gives onSuccess(5), while a null value gives
            // onError with NoSuchElementException.
            T value = this.value;
            if (value != null) {
                downstream.onSuccess(value);
            } else {
                downstream.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate returns false when upstream is already set, disposing the new d, so
            // downstream.onSubscribe runs at most once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }
    }
}
