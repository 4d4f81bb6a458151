package app.component.factory;

import app.dispatch.ScopeProvider;

import analytics.DeviceInfo;

import i3.e_2;
import i3.i_2;

import app.data.repository.ActionDispatcher;
import app.data.repository.UserAccountApi;

import app.reports.AskAuthUrlBuilder;

public final class AppComponentFactory implements e_2<GenericWebViewActor> {
    /**
     * The field names do not match what the fields hold. In order, they supply the
     * ActionDispatcher, UserAccountApi, DeviceInfo, AskAuthUrlBuilder and ScopeProvider. Go by the
     * types when editing.
     */
    private final i_2<ActionDispatcher> appConfigProvider;
    private final i_2<UserAccountApi> preferencesProvider;
    private final i_2<DeviceInfo> routeProvider;
    private final i_2<AskAuthUrlBuilder> cacheProvider;
    private final i_2<ScopeProvider> networkProvider;

    private AppComponentFactory(i_2<ActionDispatcher> appConfigProvider, i_2<UserAccountApi> provider, i_2<DeviceInfo> provider2, i_2<AskAuthUrlBuilder> provider3, i_2<ScopeProvider> provider4) {
        this.appConfigProvider = appConfigProvider;
        this.preferencesProvider = provider;
        this.routeProvider = provider2;
        this.cacheProvider = provider3;
        this.networkProvider = provider4;
    }

    public static AppComponentFactory create(i_2<ActionDispatcher> provider, i_2<UserAccountApi> provider2, i_2<DeviceInfo> provider3, i_2<AskAuthUrlBuilder> provider4, i_2<ScopeProvider> provider5) {
        return new AppComponentFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Builds directly from ready instances without any stored sources. get() relies on this, so
     * both paths construct the same way.
     */
    public static GenericWebViewActor newInstance(ActionDispatcher actionDispatcher, UserAccountApi userAccountApi, DeviceInfo deviceInfo, AskAuthUrlBuilder askAuthUrlBuilder, ScopeProvider scopeProvider) {
        return new GenericWebViewActor(actionDispatcher, userAccountApi, deviceInfo, askAuthUrlBuilder, scopeProvider);
    }

    /**
     * Every call makes a new GenericWebViewActor and calls get() on all five sources again.
     * Nothing is cached here.
     */
    @Override
    public GenericWebViewActor get() {
        return newInstance(this.appConfigProvider.get(), this.preferencesProvider.get(), this.routeProvider.get(), this.cacheProvider.get(), this.networkProvider.get());
    }
}
