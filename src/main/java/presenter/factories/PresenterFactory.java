package presenter.factories;

import app.resource.ActorScope;

import app.store.AnalyticsManager;
import app.store.PoiStore;
import app.store.SavedPlacesView;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapper.StringMapper;

import navigation.AppNavigationStore;

/**
 * Each get() reads all seven providers again and builds a new SavedPlacesPresenter. Nothing is
 * cached.
 */
public final class PresenterFactory implements Factory<SavedPlacesPresenter> {
    private final Provider<StringMapper> serviceProvider;

    private final Provider<ActorScope> contextProvider;

    private final Provider<AppNavigationStore> preferencesProvider;

    private final Provider<PoiStore> mapperProvider;

    private final Provider<AnalyticsManager> gatewayProvider;

    private final Provider<SavedPlacesView> schedulerProvider;

    /**
     * Fully qualified because app.store.AnalyticsManager is also imported. The two types share a
     * simple name but are distinct, so the fields must not be swapped.
     */
    private final Provider<analytics.AnalyticsManager> cacheProvider;

    /**
     * Private, so instances come only from create.
     */
    private PresenterFactory(Provider<StringMapper> serviceProvider,
            Provider<ActorScope> contextProvider,
            Provider<AppNavigationStore> preferencesProvider,
            Provider<PoiStore> mapperProvider,
            Provider<AnalyticsManager> gatewayProvider,
            Provider<SavedPlacesView> schedulerProvider,
            Provider<analytics.AnalyticsManager> cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapperProvider = mapperProvider;
        this.gatewayProvider = gatewayProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public SavedPlacesPresenter get() {
        // Arguments must match newInstance's parameter order. The two AnalyticsManager types
        // differ, so a swap between them fails to compile rather than passing silently.
        return newInstance(serviceProvider.get(), contextProvider.get(), preferencesProvider.get(), mapperProvider.get(), gatewayProvider.get(), schedulerProvider.get(), cacheProvider.get());
    }

    public static PresenterFactory create(Provider<StringMapper> serviceProvider,
            Provider<ActorScope> contextProvider,
            Provider<AppNavigationStore> preferencesProvider,
            Provider<PoiStore> mapperProvider,
            Provider<AnalyticsManager> gatewayProvider,
            Provider<SavedPlacesView> schedulerProvider,
            Provider<analytics.AnalyticsManager> cacheProvider) {
        return new PresenterFactory(serviceProvider, contextProvider, preferencesProvider, mapperProvider, gatewayProvider, schedulerProvider, cacheProvider);
    }

    /**
     * Static, so callers holding plain instances can build the presenter without providers.
     */
    public static SavedPlacesPresenter newInstance(StringMapper service,
            ActorScope context,
            AppNavigationStore preferences,
            PoiStore mapper,
            AnalyticsManager gateway,
            SavedPlacesView scheduler,
            analytics.AnalyticsManager cache) {
        return new SavedPlacesPresenter(service, context, preferences, mapper, gateway, scheduler, cache);
    }
}
