/*
 * Builds AppLifecycleObserver for Dagger from two held providers, one for AskActor and one for
 * AppStateSource. The factory itself resolves nothing, so every get() creates a new observer that
 * holds the same two providers it was built with.
 */
package app.receivers;

import app.ask.AskActor;
import app.history4.AppStateSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppLifecycleObserverFactory implements Factory<AppLifecycleObserver> {

    private final Provider<AskActor> firstProvider;

    private final Provider<AppStateSource> secondProvider;

    private AppLifecycleObserverFactory(
            Provider<AskActor> firstProvider, Provider<AppStateSource> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public AppLifecycleObserver get() {
        // Neither provider is resolved here; both are passed through, so AppLifecycleObserver
        // decides if and when AskActor and AppStateSource are obtained.
        return newInstance(firstProvider, secondProvider);
    }

    public static AppLifecycleObserverFactory create(
            Provider<AskActor> firstProvider, Provider<AppStateSource> secondProvider) {
        return new AppLifecycleObserverFactory(firstProvider, secondProvider);
    }

    /**
     * get() can pass its dagger.internal.Provider fields here because this method accepts them as
     * javax.inject.Provider.
     */
    public static AppLifecycleObserver newInstance(
            javax.inject.Provider<AskActor> appAskActor, javax.inject.Provider<AppStateSource> appStateSource) {
        return new AppLifecycleObserver(appAskActor, appStateSource);
    }
}
