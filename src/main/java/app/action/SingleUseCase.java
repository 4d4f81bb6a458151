package app.action;

import observers.UseCaseObserver;

import schedulers.Schedulers;

import rxandroid.AndroidSchedulers;

import io.reactivex.Single;

import app.data.repository.ActionDispatcher;

import disposables.CompositeDisposable;

public abstract class SingleUseCase<T, P> extends UseCase {
    public SingleUseCase(ActionDispatcher repository) {
        super(repository);
    }

    /**
     * Builds the observer that receives the result of the {@link Single} executed by this {@link UseCase}.
     */
    public abstract UseCaseObserver<T> buildSingle(P params);

    /**
     * Executes the current use case.
     *
     * @param disposable container that keeps the observer built for this execution
     * @param single     the single use case to be executed.
     * @param params     the parameters of the use case.
     */
    protected void subscribeWith(CompositeDisposable disposable, Single<T> single,
                                 P params) {
        // Each call builds its own observer from params, so executions do not share one.
        final UseCaseObserver<T> singleUseCaseObserver = buildSingle(params);
        // Added to the container before being attached, so the container already holds it when
        // results arrive.
        disposable.add(singleUseCaseObserver);
        // Keep this order: both schedulers are applied first and the observer is attached last.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleUseCaseObserver);
    }
}
