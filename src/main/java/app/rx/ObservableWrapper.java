/*
 * Abstract observable that turns itself into a plain Observable. Every wrapper passes through
 * RxJavaPlugins.onAssembly, so any assembly hooks see it.
 */
package app.rx;

import A3.g_2;

import J3.H0_2;
import J3.I0_2;
import J3.P0_2;

import io.reactivex.Observable;

public abstract class ObservableWrapper<T> extends Observable<T>{
    public abstract void subscribeActual(g_2<? super io.reactivex.disposables.Disposable> observer) ;

    private ObservableWrapper<T> toCompatible() {
        // An I0_2 instance is replaced by an H0_2 built from its b(); any other wrapper is used as
        // is.
        if (this instanceof I0_2) {
            return (ObservableWrapper<T>) io.reactivex.plugins.RxJavaPlugins.onAssembly(new H0_2<>(((I0_2) this).b()));
        }
        return this;
    }

    public Observable<T> toObservable() {
        ObservableWrapper<T> compatibleObservableWrapper = toCompatible();
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new P0_2<T>(compatibleObservableWrapper));
    }

}
