/*
 * Supplies FeatureToggleManager instances for dependency injection. Each get() draws the
 * NavigationRepositories, ConfigState and SettingsState values from their providers and passes
 * them to newInstance, which calls the constructor in that order. The manager does nothing on its
 * own: it logs each setting as an analytics user property only when its refresh() is called, and
 * this factory never calls it.
 */
package app.mapscreen;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.NavigationRepositories;

import app.store.ConfigState;
import app.store.SettingsState;

public final class FeatureToggleManagerFactory implements Factory<FeatureToggleManager> {
    private final Provider<NavigationRepositories> navigationRepositoriesProvider;
    private final Provider<ConfigState> configStateProvider;
    private final Provider<SettingsState> settingsStateProvider;

    private FeatureToggleManagerFactory(Provider<NavigationRepositories> navigationRepositoriesProvider, Provider<ConfigState> configStateProvider, Provider<SettingsState> settingsStateProvider) {
        this.navigationRepositoriesProvider = navigationRepositoriesProvider;
        this.configStateProvider = configStateProvider;
        this.settingsStateProvider = settingsStateProvider;
    }

    public static FeatureToggleManagerFactory create(Provider<NavigationRepositories> navigationRepositoriesProvider, Provider<ConfigState> configStateProvider, Provider<SettingsState> settingsStateProvider) {
        return new FeatureToggleManagerFactory(navigationRepositoriesProvider, configStateProvider, settingsStateProvider);
    }

    public static FeatureToggleManager newInstance(NavigationRepositories navigationRepositories, ConfigState configState, SettingsState settingsState) {
        return new FeatureToggleManager(navigationRepositories, configState, settingsState);
    }

    /**
     * Each call builds a new manager. Whether it shares its state objects with earlier managers
     * depends only on what the providers return.
     */
    @Override
    public FeatureToggleManager get() {
        return newInstance(this.navigationRepositoriesProvider.get(), this.configStateProvider.get(), this.settingsStateProvider.get());
    }
}
