/*
 * Turns completion of a CompletableSource into a single value. When the source completes, the
 * value comes from the callable if one was given, or else from defaultValue, and is delivered as a
 * success. Errors from the source pass straight through.
 */
package app.rx.create;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import disposables.Disposable;

import exceptions.Exceptions;

import java.util.concurrent.Callable;

public final class SingleFromCallable<T> extends Single<T> {
    final CompletableSource source;
    final T defaultValue;
    final Callable<? extends T> callable;

    public SingleFromCallable(CompletableSource source, Callable<? extends T> callable, T defaultValue){
        this.source=source;
        this.defaultValue=defaultValue;
        this.callable=callable;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe( new CallableObserver(observer));

    }

    final class CallableObserver implements CompletableObserver {

        private final SingleObserver<? super T> downstream;

        CallableObserver(SingleObserver<? super T> observer) {
            downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            T v;

            Callable<? extends T> c = callable;
            // A non-null callable always wins, and defaultValue is read only when callable is
            // null; for example, a null callable with defaultValue 5 gives onSuccess(5).
            if (c != null) {
                try {
                    v = c.call();
                } catch (Throwable ex) {
                    // Exceptions.throwIfFatal sees the failure first; if it returns, the throwable
                    // goes to onError and no success follows.
                    Exceptions.throwIfFatal(ex);
                    downstream.onError(ex);
                    return;
                }
            } else {
                v = defaultValue;
            }

            // A null from the callable, or a null defaultValue with no callable, becomes a
            // NullPointerException error, because a Single cannot succeed with null.
            if (v == null) {
                downstream.onError(new NullPointerException("The value supplied is null"));
            } else {
                downstream.onSuccess(v);
            }
        }
    }
}
