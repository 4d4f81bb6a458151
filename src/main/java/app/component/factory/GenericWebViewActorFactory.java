/*
 * Dagger factory for GenericWebViewActor. create stores five providers, and get reads one value
 * from each and passes them to newInstance, which calls the actor constructor in the same order.
 * Every get call returns a new actor.
 */
package app.component.factory;

import app.dispatch.ScopeProvider;

import analytics.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.UserAccountApi;

import app.reports.AskAuthUrlBuilder;

public final class GenericWebViewActorFactory implements Factory<GenericWebViewActor> {
    private final Provider<ActionDispatcher> appConfigProvider;
    private final Provider<UserAccountApi> preferencesProvider;
    private final Provider<DeviceInfo> routeProvider;
    private final Provider<AskAuthUrlBuilder> cacheProvider;
    private final Provider<ScopeProvider> networkProvider;

    /**
     * appConfigProvider supplies the ActionDispatcher, preferencesProvider the UserAccountApi,
     * routeProvider the DeviceInfo, cacheProvider the AskAuthUrlBuilder and networkProvider the
     * ScopeProvider.
     */
    private GenericWebViewActorFactory(Provider<ActionDispatcher> appConfigProvider, Provider<UserAccountApi> provider, Provider<DeviceInfo> provider2, Provider<AskAuthUrlBuilder> provider3, Provider<ScopeProvider> provider4) {
        this.appConfigProvider = appConfigProvider;
        this.preferencesProvider = provider;
        this.routeProvider = provider2;
        this.cacheProvider = provider3;
        this.networkProvider = provider4;
    }

    public static GenericWebViewActorFactory create(Provider<ActionDispatcher> provider, Provider<UserAccountApi> provider2, Provider<DeviceInfo> provider3, Provider<AskAuthUrlBuilder> provider4, Provider<ScopeProvider> provider5) {
        return new GenericWebViewActorFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Lets callers build the actor from instances they already hold, skipping the providers.
     */
    public static GenericWebViewActor newInstance(ActionDispatcher actionDispatcher, UserAccountApi userAccountApi, DeviceInfo deviceInfo, AskAuthUrlBuilder askAuthUrlBuilder, ScopeProvider scopeProvider) {
        return new GenericWebViewActor(actionDispatcher, userAccountApi, deviceInfo, askAuthUrlBuilder, scopeProvider);
    }

    @Override
    public GenericWebViewActor get() {
        // Arguments follow newInstance's order: dispatcher, account API, device info, URL builder,
        // scope provider.
        return newInstance(this.appConfigProvider.get(), this.preferencesProvider.get(), this.routeProvider.get(), this.cacheProvider.get(), this.networkProvider.get());
    }
}
