/*
 * Dagger factory for DeepLinkHandler, which takes five collaborators: an ActionDispatcher, a
 * DeepLinkApi, a PoiActor, a DiscoverActor and AppNavigationActions. create captures one Provider
 * for each, and get reads them all and passes the values to newConfig, which calls the
 * DeepLinkHandler constructor directly. The field names differ from the types they hold, so match
 * each provider by its type when changing this file.
 */
package app.deeplink;

import app.data.repository.ActionDispatcher;
import app.data.repository.DeepLinkApi;
import app.discover.action.DiscoverActor;
import app.domain.PoiActor;
import app.location3.AppNavigationActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
    private final Provider<ActionDispatcher> modelProvider;
    private final Provider<DeepLinkApi> settingsProvider;
    private final Provider<PoiActor> routeProvider;
    private final Provider<DiscoverActor> clientProvider;
    private final Provider<AppNavigationActions> themeProvider;

    /**
     * Order is fixed: the nth provider parameter lands in the field that get reads as the nth
     * newConfig argument, mirroring the DeepLinkHandler constructor.
     */
    private DeepLinkHandlerFactory(Provider<ActionDispatcher> provider, Provider<DeepLinkApi> provider2, Provider<PoiActor> provider3, Provider<DiscoverActor> provider4, Provider<AppNavigationActions> provider5) {
        this.modelProvider = provider;
        this.settingsProvider = provider2;
        this.routeProvider = provider3;
        this.clientProvider = provider4;
        this.themeProvider = provider5;
    }

    public static DeepLinkHandlerFactory create(Provider<ActionDispatcher> provider, Provider<DeepLinkApi> provider2, Provider<PoiActor> provider3, Provider<DiscoverActor> provider4, Provider<AppNavigationActions> provider5) {
        return new DeepLinkHandlerFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static DeepLinkHandler newConfig(ActionDispatcher actionModel, DeepLinkApi settingsApi, PoiActor routeApi, DiscoverActor clientApi, AppNavigationActions themeActionModel) {
        return new DeepLinkHandler(actionModel, settingsApi, routeApi, clientApi, themeActionModel);
    }

    @Override
    public DeepLinkHandler get() {
        return newConfig(this.modelProvider.get(), this.settingsProvider.get(), this.routeProvider.get(), this.clientProvider.get(), this.themeProvider.get());
    }
}
