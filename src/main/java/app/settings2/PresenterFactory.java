package app.settings2;

import app.res.AppComponent;
import app.navigation.route.NavigationProgressActor;
import app.store.NavigationStateHolder2;
import app.navigation.config.NavigationTextConfig;

import i3.e_2;
import i3.i_2;

public final class PresenterFactory implements e_2<NavigationRerouteViewModel> {

    private final i_2<AppComponent> firstProvider;

    private final i_2<NavigationProgressActor> secondProvider;

    private final i_2<NavigationStateHolder2> thirdProvider;

    private final i_2<NavigationTextConfig> fourthProvider;

    private PresenterFactory(
            i_2<AppComponent> firstProvider,
            i_2<NavigationProgressActor> secondProvider,
            i_2<NavigationStateHolder2> thirdProvider,
            i_2<NavigationTextConfig> fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public NavigationRerouteViewModel get() {
        // All four providers are resolved on every call, in constructor order, so each call yields
        // a new NavigationRerouteViewModel.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
    }

    /**
     * Stores the providers without resolving them; resolution waits until get().
     */
    public static PresenterFactory create(
            i_2<AppComponent> firstProvider,
            i_2<NavigationProgressActor> secondProvider,
            i_2<NavigationStateHolder2> thirdProvider,
            i_2<NavigationTextConfig> fourthProvider) {
        return new PresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * The four parameter types are distinct, so swapping arguments fails to compile rather than
     * wiring the wrong dependency.
     */
    public static NavigationRerouteViewModel newInstance(
            AppComponent app,
            NavigationProgressActor navigationProgressActor,
            NavigationStateHolder2 navigationStateHolder,
            NavigationTextConfig navigationTextConfig) {
        return new NavigationRerouteViewModel(app, navigationProgressActor, navigationStateHolder, navigationTextConfig);
    }
}
