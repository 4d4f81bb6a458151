/*
 * Builds AlternativeRouteViewModel for Dagger from nine providers. These are a string resolver,
 * app resources, explore state, the alternative routes action creator, the navigation location
 * source, config state, routing data, navigation repositories and a navigation state holder.
 * create stores the providers in that order. Each get() calls every provider once and passes the
 * nine values to newInstance, which passes them to the view model's constructor. No view model is
 * kept here, so each get() returns a new one built from whatever the providers return at that
 * moment.
 */
package app.alternativeroute.ui;

import app.geo.StringResolver;

import app.res.AppComponent;

import app.navigation2.AlternativeRoutesActionCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.store.ExploreStateProvider;
import app.store.NavigationStateHolder2;
import app.store.RoutingDataSource;
import app.store.ConfigState;
import app.store.NavigationLocationSource;

/**
 * One provider per constructor parameter, declared in the constructor's order.
 */
public final class AlternativeRouteViewModelFactory implements Factory<AlternativeRouteViewModel> {
    private final Provider<StringResolver> stringResolver;
    private final Provider<AppComponent> appResources;
    private final Provider<ExploreStateProvider> exploreStateProvider;
    private final Provider<AlternativeRoutesActionCreator> alternativeRoutesActionCreator;
    private final Provider<NavigationLocationSource> navigationLocationSource;
    private final Provider<ConfigState> configState;
    private final Provider<RoutingDataSource> routingDataSource;
    private final Provider<NavigationRepositories> navigationRepositories;
    private final Provider<NavigationStateHolder2> navigationStateHolder;

    /**
     * Only create calls this; each argument lands in the field of the same name.
     */
    private AlternativeRouteViewModelFactory(Provider<StringResolver> stringResolver, Provider<AppComponent> appResources, Provider<ExploreStateProvider> exploreStateProvider, Provider<AlternativeRoutesActionCreator> alternativeRoutesActionCreator, Provider<NavigationLocationSource> navigationLocationSource, Provider<ConfigState> configState, Provider<RoutingDataSource> routingDataSource, Provider<NavigationRepositories> navigationRepositories, Provider<NavigationStateHolder2> navigationStateHolder) {
        this.stringResolver = stringResolver;
        this.appResources = appResources;
        this.exploreStateProvider = exploreStateProvider;
        this.alternativeRoutesActionCreator = alternativeRoutesActionCreator;
        this.navigationLocationSource = navigationLocationSource;
        this.configState = configState;
        this.routingDataSource = routingDataSource;
        this.navigationRepositories = navigationRepositories;
        this.navigationStateHolder = navigationStateHolder;
    }

    /**
     * The parameters are numbered, so their position alone decides which field each fills:
     * provider goes to stringResolver and provider9 to navigationStateHolder. Every parameter has
     * a different type, so a misordered argument fails to compile rather than wiring the wrong
     * dependency.
     */
    public static AlternativeRouteViewModelFactory create(Provider<StringResolver> provider, Provider<AppComponent> provider2, Provider<ExploreStateProvider> provider3, Provider<AlternativeRoutesActionCreator> provider4, Provider<NavigationLocationSource> provider5, Provider<ConfigState> provider6, Provider<RoutingDataSource> provider7, Provider<NavigationRepositories> provider8, Provider<NavigationStateHolder2> provider9) {
        return new AlternativeRouteViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Direct construction path for callers holding all nine objects; argument order must match the
     * view model's constructor.
     */
    public static AlternativeRouteViewModel newInstance(StringResolver stringResolver, AppComponent appResources, ExploreStateProvider exploreStateProvider, AlternativeRoutesActionCreator alternativeRoutesActionCreator, NavigationLocationSource navigationLocationSource, ConfigState configState, RoutingDataSource routingDataSource, NavigationRepositories navigationRepositories, NavigationStateHolder2 navigationStateHolder) {
        return new AlternativeRouteViewModel(stringResolver, appResources, exploreStateProvider, alternativeRoutesActionCreator, navigationLocationSource, configState, routingDataSource, navigationRepositories, navigationStateHolder);
    }

    /**
     * Each get() resolves all nine providers again, in field order; nothing from an earlier call
     * is reused.
     */
    @Override
    public AlternativeRouteViewModel get() {
        return newInstance(this.stringResolver.get(), this.appResources.get(), this.exploreStateProvider.get(), this.alternativeRoutesActionCreator.get(), this.navigationLocationSource.get(), this.configState.get(), this.routingDataSource.get(), this.navigationRepositories.get(), this.navigationStateHolder.get());
    }
}
