/*
 * Builds SavedPlacesPresenter instances for a Dagger graph. create only stores the seven
 * providers. Each get call then asks every provider for a value, in the order the fields are
 * declared, and passes the values to newInstance, which hands them unchanged to the presenter's
 * constructor. newInstance can also be called on its own with values already in hand, bypassing
 * the providers. The factory keeps no state besides its final provider fields, so one instance can
 * serve any number of get calls.
 */
package presenter.factories;

import app.resource.ActorScope;

import app.data.repository.NavigationRepositories;
import app.store.PoiStore;
import app.store.SavedPlacesView;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mapper.StringMapper;

import navigation.AppNavigationStore;

public final class SavedPlacesPresenter_Factory implements Factory<SavedPlacesPresenter> {
    private final Provider<StringMapper> serviceProvider;

    private final Provider<ActorScope> contextProvider;

    private final Provider<AppNavigationStore> preferencesProvider;

    private final Provider<PoiStore> mapperProvider;

    private final Provider<NavigationRepositories> gatewayProvider;

    private final Provider<SavedPlacesView> schedulerProvider;

    /**
     * The same analytics type as gatewayProvider, supplied a second time, so the fields must not
     * be swapped.
     */
    private final Provider<NavigationRepositories> cacheProvider;

    /**
     * Private, so create is the only way to obtain a factory; the constructor calls none of the
     * providers.
     */
    private SavedPlacesPresenter_Factory(Provider<StringMapper> serviceProvider,
            Provider<ActorScope> contextProvider,
            Provider<AppNavigationStore> preferencesProvider,
            Provider<PoiStore> mapperProvider,
            Provider<NavigationRepositories> gatewayProvider,
            Provider<SavedPlacesView> schedulerProvider,
            Provider<NavigationRepositories> cacheProvider) {
        this.serviceProvider = serviceProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.mapperProvider = mapperProvider;
        this.gatewayProvider = gatewayProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Every call resolves all seven providers again, so whether two presenters share a dependency
     * depends on how each provider is scoped, not on this factory.
     */
    @Override
    public SavedPlacesPresenter get() {
        // Arguments must match newInstance's parameter order. The two NavigationRepositories
        // arguments share a type, so a swap between them would compile.
        return newInstance(serviceProvider.get(), contextProvider.get(), preferencesProvider.get(), mapperProvider.get(), gatewayProvider.get(), schedulerProvider.get(), cacheProvider.get());
    }

    public static SavedPlacesPresenter_Factory create(Provider<StringMapper> serviceProvider,
            Provider<ActorScope> contextProvider,
            Provider<AppNavigationStore> preferencesProvider,
            Provider<PoiStore> mapperProvider,
            Provider<NavigationRepositories> gatewayProvider,
            Provider<SavedPlacesView> schedulerProvider,
            Provider<NavigationRepositories> cacheProvider) {
        return new SavedPlacesPresenter_Factory(serviceProvider, contextProvider, preferencesProvider, mapperProvider, gatewayProvider, schedulerProvider, cacheProvider);
    }

    /**
     * Takes values that are already resolved. gateway is fifth and cache seventh, and both are
     * NavigationRepositories, so their order here must agree with the constructor call below.
     */
    public static SavedPlacesPresenter newInstance(StringMapper service,
            ActorScope context,
            AppNavigationStore preferences,
            PoiStore mapper,
            NavigationRepositories gateway,
            SavedPlacesView scheduler,
            NavigationRepositories cache) {
        return new SavedPlacesPresenter(service, context, preferences, mapper, gateway, scheduler, cache);
    }
}
