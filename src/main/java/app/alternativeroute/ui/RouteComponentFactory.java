package app.alternativeroute.ui;

import app.geo.StringResolver;

import app.res.AppResources;

import app.navigation2.AlternativeRoutesActionCreator;

import i3.e_2;
import i3.i_2;

import app.data.repository.NavigationRepositories;

import app.store.ExploreStateProvider;
import app.store.NavigationStateHolder;
import app.store.RoutingDataSource;
import app.store.ConfigState;
import app.store.NavigationLocationSource;

/**
 * Supplies AlternativeRouteViewModel from nine stored sources. No dependency is fetched when the
 * factory is made. Each is fetched only when get() runs, so the sources may still be incomplete at
 * create() time.
 */
public final class RouteComponentFactory implements e_2<AlternativeRouteViewModel> {
    private final i_2<StringResolver> stringResolver;
    private final i_2<AppResources> appResources;
    private final i_2<ExploreStateProvider> exploreStateProvider;
    private final i_2<AlternativeRoutesActionCreator> alternativeRoutesActionCreator;
    private final i_2<NavigationLocationSource> navigationLocationSource;
    private final i_2<ConfigState> configState;
    private final i_2<RoutingDataSource> routingDataSource;
    private final i_2<NavigationRepositories> navigationRepositories;
    private final i_2<NavigationStateHolder> navigationStateHolder;

    /**
     * Private, so instances come only from create(), which passes its arguments through in the
     * same order.
     */
    private RouteComponentFactory(i_2<StringResolver> stringResolver, i_2<AppResources> appResources, i_2<ExploreStateProvider> exploreStateProvider, i_2<AlternativeRoutesActionCreator> alternativeRoutesActionCreator, i_2<NavigationLocationSource> navigationLocationSource, i_2<ConfigState> configState, i_2<RoutingDataSource> routingDataSource, i_2<NavigationRepositories> navigationRepositories, i_2<NavigationStateHolder> navigationStateHolder) {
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
     * The nine parameters are positional and all of different types. Reordering them here without
     * also reordering the constructor fails to compile rather than silently swapping dependencies.
     */
    public static RouteComponentFactory create(i_2<StringResolver> provider, i_2<AppResources> provider2, i_2<ExploreStateProvider> provider3, i_2<AlternativeRoutesActionCreator> provider4, i_2<NavigationLocationSource> provider5, i_2<ConfigState> provider6, i_2<RoutingDataSource> provider7, i_2<NavigationRepositories> provider8, i_2<NavigationStateHolder> provider9) {
        return new RouteComponentFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Takes already-resolved values, so callers holding real instances can skip the sources
     * entirely.
     */
    public static AlternativeRouteViewModel newInstance(StringResolver stringResolver, AppResources appResources, ExploreStateProvider exploreStateProvider, AlternativeRoutesActionCreator alternativeRoutesActionCreator, NavigationLocationSource navigationLocationSource, ConfigState configState, RoutingDataSource routingDataSource, NavigationRepositories navigationRepositories, NavigationStateHolder navigationStateHolder) {
        return new AlternativeRouteViewModel(stringResolver, appResources, exploreStateProvider, alternativeRoutesActionCreator, navigationLocationSource, configState, routingDataSource, navigationRepositories, navigationStateHolder);
    }

    /**
     * Arguments are evaluated left to right. If one source's get() throws, the sources after it
     * are not called and no view model is returned. Each successful call yields a new
     * AlternativeRouteViewModel.
     */
    @Override
    public AlternativeRouteViewModel get() {
        return newInstance(this.stringResolver.get(), this.appResources.get(), this.exploreStateProvider.get(), this.alternativeRoutesActionCreator.get(), this.navigationLocationSource.get(), this.configState.get(), this.routingDataSource.get(), this.navigationRepositories.get(), this.navigationStateHolder.get());
    }
}
