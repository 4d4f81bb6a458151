/*
 * Dagger factory for DeepLinkViewModel. It holds five providers, for StringResolver, AppComponent,
 * AppStateProvider, DeepLinkHandler and AppNavigationActions. On each get call it reads every
 * provider and hands the values to newSettings, which constructs the view model. Each get call
 * yields a new DeepLinkViewModel, while the five arguments are as shared or as fresh as their
 * providers make them.
 */
package app.deeplink2;

import app.deeplink.DeepLinkHandler;
import app.geo.StringResolver;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.AppStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeepLinkViewModelFactory implements Factory<DeepLinkViewModel> {
    private final Provider<StringResolver> serviceProvider;
    private final Provider<AppComponent> preferencesProvider;
    private final Provider<AppStateProvider> contextProvider;
    private final Provider<DeepLinkHandler> configProvider;
    private final Provider<AppNavigationActions> themeProvider;

    private DeepLinkViewModelFactory(Provider<StringResolver> provider, Provider<AppComponent> provider2, Provider<AppStateProvider> provider3, Provider<DeepLinkHandler> provider4, Provider<AppNavigationActions> provider5) {
        this.serviceProvider = provider;
        this.preferencesProvider = provider2;
        this.contextProvider = provider3;
        this.configProvider = provider4;
        this.themeProvider = provider5;
    }

    public static DeepLinkViewModelFactory create(Provider<StringResolver> provider, Provider<AppComponent> provider2, Provider<AppStateProvider> provider3, Provider<DeepLinkHandler> provider4, Provider<AppNavigationActions> provider5) {
        return new DeepLinkViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Parameter names do not match their types; for example, the StringResolver arrives as
     * locationService. Each value still goes to the constructor slot at the same position.
     */
    public static DeepLinkViewModel newSettings(StringResolver locationService, AppComponent appPreferences, AppStateProvider applicationContext, DeepLinkHandler settingsConfig, AppNavigationActions themeActionModel) {
        return new DeepLinkViewModel(locationService, appPreferences, applicationContext, settingsConfig, themeActionModel);
    }

    @Override
    public DeepLinkViewModel get() {
        return newSettings(this.serviceProvider.get(), this.preferencesProvider.get(), this.contextProvider.get(), this.configProvider.get(), this.themeProvider.get());
    }
}
