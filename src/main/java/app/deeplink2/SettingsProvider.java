package app.deeplink2;

import app.deeplink.DeepLinkHandler;
import app.geo.StringResolver;
import app.location3.AppNavigationActions;
import app.res.AppComponent;
import app.store.AppStateProvider;

import i3.e_2;
import i3.i_2;

/**
 * Every get() builds a new DeepLinkViewModel; whether its DeepLinkHandler is shared depends on
 * what configProvider returns.
 */
public final class SettingsProvider implements e_2<DeepLinkViewModel> {
    private final i_2<StringResolver> serviceProvider;
    private final i_2<AppComponent> preferencesProvider;
    private final i_2<AppStateProvider> contextProvider;
    private final i_2<DeepLinkHandler> configProvider;
    private final i_2<AppNavigationActions> themeProvider;

    private SettingsProvider(i_2<StringResolver> provider, i_2<AppComponent> provider2, i_2<AppStateProvider> provider3, i_2<DeepLinkHandler> provider4, i_2<AppNavigationActions> provider5) {
        this.serviceProvider = provider;
        this.preferencesProvider = provider2;
        this.contextProvider = provider3;
        this.configProvider = provider4;
        this.themeProvider = provider5;
    }

    public static SettingsProvider create(i_2<StringResolver> provider, i_2<AppComponent> provider2, i_2<AppStateProvider> provider3, i_2<DeepLinkHandler> provider4, i_2<AppNavigationActions> provider5) {
        return new SettingsProvider(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Field and parameter names do not match their types (serviceProvider yields a StringResolver,
     * contextProvider an AppStateProvider); match arguments by type, in constructor order.
     */
    public static DeepLinkViewModel newSettings(StringResolver locationService, AppComponent appPreferences, AppStateProvider applicationContext, DeepLinkHandler settingsConfig, AppNavigationActions themeActionModel) {
        return new DeepLinkViewModel(locationService, appPreferences, applicationContext, settingsConfig, themeActionModel);
    }

    @Override
    public DeepLinkViewModel get() {
        // All five dependencies are fetched on each call, in constructor order.
        return newSettings(this.serviceProvider.get(), this.preferencesProvider.get(), this.contextProvider.get(), this.configProvider.get(), this.themeProvider.get());
    }
}
