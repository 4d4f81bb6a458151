package app.deeplink;

import app.data.repository.ActionDispatcher;
import app.data.repository.DeepLinkApi;
import app.discover.action.DiscoverActor;
import app.domain.PoiActor;
import app.location3.AppNavigationActions;

import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new DeepLinkHandler from the current value of every holder; nothing is
 * cached here, so sharing depends only on what the holders return.
 */
public final class ConfigProvider implements e_2<DeepLinkHandler> {
    private final i_2<ActionDispatcher> modelProvider;
    private final i_2<DeepLinkApi> settingsProvider;
    private final i_2<PoiActor> routeProvider;
    private final i_2<DiscoverActor> clientProvider;
    private final i_2<AppNavigationActions> themeProvider;

    private ConfigProvider(i_2<ActionDispatcher> provider, i_2<DeepLinkApi> provider2, i_2<PoiActor> provider3, i_2<DiscoverActor> provider4, i_2<AppNavigationActions> provider5) {
        this.modelProvider = provider;
        this.settingsProvider = provider2;
        this.routeProvider = provider3;
        this.clientProvider = provider4;
        this.themeProvider = provider5;
    }

    public static ConfigProvider create(i_2<ActionDispatcher> provider, i_2<DeepLinkApi> provider2, i_2<PoiActor> provider3, i_2<DiscoverActor> provider4, i_2<AppNavigationActions> provider5) {
        return new ConfigProvider(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Parameter names do not match their types (settingsApi is a DeepLinkApi, themeActionModel an
     * AppNavigationActions); keep the argument order by type when editing.
     */
    public static DeepLinkHandler newConfig(ActionDispatcher actionModel, DeepLinkApi settingsApi, PoiActor routeApi, DiscoverActor clientApi, AppNavigationActions themeActionModel) {
        return new DeepLinkHandler(actionModel, settingsApi, routeApi, clientApi, themeActionModel);
    }

    @Override
    public DeepLinkHandler get() {
        // Dependencies are fetched left to right in constructor order on every call.
        return newConfig(this.modelProvider.get(), this.settingsProvider.get(), this.routeProvider.get(), this.clientProvider.get(), this.themeProvider.get());
    }
}
