/*
 * Dagger factory for NavigationRerouteViewModel. create() stores providers for the app component,
 * the navigation progress actor, NavigationStateHolder2 and the text config. get() reads all four
 * and builds a new view model through newInstance.
 */
package app.settings2;

import app.res.AppComponent;
import app.di.factory.NavigationProgressActor;
import app.store.NavigationStateHolder2;
import app.navigation.config.NavigationTextConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationRerouteViewModelFactory implements Factory<NavigationRerouteViewModel> {

    private final Provider<AppComponent> firstProvider;

    private final Provider<NavigationProgressActor> secondProvider;

    private final Provider<NavigationStateHolder2> thirdProvider;

    private final Provider<NavigationTextConfig> fourthProvider;

    private NavigationRerouteViewModelFactory(
            Provider<AppComponent> firstProvider,
            Provider<NavigationProgressActor> secondProvider,
            Provider<NavigationStateHolder2> thirdProvider,
            Provider<NavigationTextConfig> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public NavigationRerouteViewModel get() {
        // The four get() calls run left to right, matching newInstance's parameter order; each
        // call builds a new view model, so any sharing comes from the providers.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    public static NavigationRerouteViewModelFactory create(
            Provider<AppComponent> firstProvider,
            Provider<NavigationProgressActor> secondProvider,
            Provider<NavigationStateHolder2> thirdProvider,
            Provider<NavigationTextConfig> fourthProvider) {
        return new NavigationRerouteViewModelFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * The parameter names here are the constructor's; the provider fields carry only ordinal
     * names, first to fourth, in this same order.
     */
    public static NavigationRerouteViewModel newInstance(
            AppComponent app,
            NavigationProgressActor navigationProgressActor,
            NavigationStateHolder2 navigationStateHolder,
            NavigationTextConfig navigationTextConfig) {
        return new NavigationRerouteViewModel(app, navigationProgressActor, navigationStateHolder, navigationTextConfig);
    }
}
