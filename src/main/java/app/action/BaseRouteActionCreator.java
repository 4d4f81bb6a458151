package app.action;

import app.data.repository.ActionDispatcher;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Action creator for one kind of route request: the request runs on io, its result reaches the
 * observer that createCallback builds for the request data on the main thread.
 */
public abstract class BaseRouteActionCreator<T, D> extends BaseActionCreator {

    public BaseRouteActionCreator(ActionDispatcher dispatcher) {
        super(dispatcher);
    }

    public abstract DisposableSingleObserver<T> createCallback(D data);

    /**
     * The subscription joins the caller's disposables, when it gives some, so clearing them
     * cancels the request.
     */
    protected void subscribeRoute(CompositeDisposable disposables, Single<T> request, D data) {
        DisposableSingleObserver<T> observer = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createCallback(data));
        if (disposables != null) {
            disposables.add(observer);
        }
    }
}
