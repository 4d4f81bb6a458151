package app.mapscreen;

import i3.e_2;
import i3.i_2;

import app.data.repository.NavigationRepositories;

import app.store.ConfigState;
import app.store.SettingsState;

/**
 * The constructor is private, so create is the only way to obtain this factory.
 */
public final class RouteFactory implements e_2<FeatureToggleManager> {
    private final i_2<NavigationRepositories> navigationRepositoriesProvider;
    private final i_2<ConfigState> configStateProvider;
    private final i_2<SettingsState> settingsStateProvider;

    private RouteFactory(i_2<NavigationRepositories> navigationRepositoriesProvider, i_2<ConfigState> configStateProvider, i_2<SettingsState> settingsStateProvider) {
        this.navigationRepositoriesProvider = navigationRepositoriesProvider;
        this.configStateProvider = configStateProvider;
        this.settingsStateProvider = settingsStateProvider;
    }

    public static RouteFactory create(i_2<NavigationRepositories> navigationRepositoriesProvider, i_2<ConfigState> configStateProvider, i_2<SettingsState> settingsStateProvider) {
        return new RouteFactory(navigationRepositoriesProvider, configStateProvider, settingsStateProvider);
    }

    /**
     * Builds directly from ready dependencies without using the fields. get() also goes through
     * here.
     */
    public static FeatureToggleManager newInstance(NavigationRepositories navigationRepositories, ConfigState configState, SettingsState settingsState) {
        return new FeatureToggleManager(navigationRepositories, configState, settingsState);
    }

    @Override
    public FeatureToggleManager get() {
        // Every call reads all three fields through get() and returns a new FeatureToggleManager.
        // Nothing is cached here.
        return newInstance(this.navigationRepositoriesProvider.get(), this.configStateProvider.get(), this.settingsStateProvider.get());
    }
}
