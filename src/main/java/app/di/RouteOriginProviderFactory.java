/*
 * Builds a RouteOriginProvider by calling SettingsBundle.routeOriginProvider with an
 * ActionDispatcher, an AppNavigationStore and a NavigationRepositories, each taken from its own
 * provider. get() resolves the three providers in parameter order and passes them to the static
 * provide. provide performs the module call and throws on a null result. create is the only entry
 * point because the constructor is private.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import navigation.AppNavigationStore;
import app.store.RouteOriginProvider;

public final class RouteOriginProviderFactory implements Factory<RouteOriginProvider> {
    private final SettingsBundle module;

    private final Provider<ActionDispatcher> repositoryProvider;

    private final Provider<AppNavigationStore> sourceProvider;

    private final Provider<NavigationRepositories> configProvider;

    private RouteOriginProviderFactory(SettingsBundle module,
            Provider<ActionDispatcher> repositoryProvider,
            Provider<AppNavigationStore> sourceProvider,
            Provider<NavigationRepositories> configProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.sourceProvider = sourceProvider;
        this.configProvider = configProvider;
    }

    @Override
    public RouteOriginProvider get() {
        // The provider lookups run left to right, so the ActionDispatcher is resolved first and
        // the NavigationRepositories last on each call. Nothing from a previous call is reused.
        return provide(module, repositoryProvider.get(), sourceProvider.get(), configProvider.get());
    }

    public static RouteOriginProvider provide(SettingsBundle module,
            ActionDispatcher repository, AppNavigationStore source,
            NavigationRepositories config) {
        return Preconditions.checkNotNullFromProvides(module.routeOriginProvider(repository, source, config));
    }

    public static RouteOriginProviderFactory create(SettingsBundle module,
            Provider<ActionDispatcher> repositoryProvider,
            Provider<AppNavigationStore> sourceProvider,
            Provider<NavigationRepositories> configProvider) {
        return new RouteOriginProviderFactory(module, repositoryProvider, sourceProvider, configProvider);
    }
}
