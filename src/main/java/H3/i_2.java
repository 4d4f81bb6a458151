/*
 * Turns a MaybeSource into a Single: each subscription wraps the SingleObserver in an a_2, which
 * forwards the source's item or error and, when the source completes without an item, falls back
 * to b. a_2 hands itself downstream as the Disposable and keeps the upstream handle in c.
 */
package H3;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;

import java.util.NoSuchElementException;

/**
 * Single that relays a Maybe source, emitting the given default item when the source completes empty.
 */
public final class i_2<T> extends Single<T> {

    final T b;

    final MaybeSource<T> a;

    public i_2(MaybeSource<T> source, T item) {
        this.a = source;
        this.b = item;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        // A new a_2 is created per subscriber, so c is never shared between subscriptions.
        a.subscribe(new a_2<>(observer, b));
    }

    static final class a_2<T> implements MaybeObserver<T>, Disposable {

        final T b;

        Disposable c;

        final SingleObserver<? super T> a;

        a_2(SingleObserver<? super T> downstream, T item) {
            this.a = downstream;
            this.b = item;
        }

        @Override
        public void dispose() {
            c.dispose();
            c = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return c.isDisposed();
        }

        @Override
        public void onComplete() {
            // Replacing c with DISPOSED on each terminal event drops the upstream reference, makes
            // a later dispose() a no-op and makes isDisposed() return true.
            c = DisposableHelper.DISPOSED;
            T v = b;
            // A null b means there is no default, so an empty source ends in an error rather than
            // onSuccess(null).
            if (v != null) {
                a.onSuccess(v);
            } else {
                a.onError(new NoSuchElementException("The MaybeSource is empty"));
            }
        }

        @Override
        public void onError(Throwable t) {
            c = DisposableHelper.DISPOSED;
            a.onError(t);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.c, d)) {
                c = d;

                a.onSubscribe(this);

            }
        }

        @Override
        public void onSuccess(T t) {
            c = DisposableHelper.DISPOSED;
            a.onSuccess(t);
        }
    }
}
