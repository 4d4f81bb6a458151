/*
 * Builds AppForegroundObserver instances for Dagger: each get() makes a new observer from the
 * logger that the provider yields at that moment and a lazy handle on the repositories provider.
 */
package app.receivers;

import app.data.repository.NavigationRepositories;
import app.reports.AppLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppForegroundObserverFactory implements Factory<AppForegroundObserver> {

    private final Provider<NavigationRepositories> firstProvider;

    private final Provider<AppLogger> secondProvider;

    private AppForegroundObserverFactory(
            Provider<NavigationRepositories> firstProvider, Provider<AppLogger> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public AppForegroundObserver get() {
        // The repositories provider is passed on unresolved, so it is asked for a value only when
        // the observer first reads it; the logger is fetched right away.
        return newInstance(firstProvider, secondProvider.get());
    }

    public static AppForegroundObserverFactory create(
            Provider<NavigationRepositories> firstProvider, Provider<AppLogger> secondProvider) {
        return new AppForegroundObserverFactory(firstProvider, secondProvider);
    }

    public static AppForegroundObserver newInstance(
            javax.inject.Provider<NavigationRepositories> analyticsManager, AppLogger appLogger) {
        // DoubleCheck.lazy caches the first value it gets, so one observer sees the same
        // repositories on every read.
        return new AppForegroundObserver(DoubleCheck.lazy(analyticsManager), appLogger);
    }
}
