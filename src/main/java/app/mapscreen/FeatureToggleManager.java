package app.mapscreen;

import java.util.Map;

import app.data.repository.NavigationRepositories;
import app.store.ConfigState;
import app.store.SettingsState;

/**
 * Reports the user's setting toggles to analytics as user properties, one property per setting
 * key, each time refresh() runs.
 */
public class FeatureToggleManager {
    private final NavigationRepositories analyticsManager;
    private final ConfigState configState;
    private final SettingsState settingsState;

    public FeatureToggleManager(NavigationRepositories analyticsManager, ConfigState configState, SettingsState settingsState) {
        this.analyticsManager = analyticsManager;
        this.configState = configState;
        this.settingsState = settingsState;
    }

    public void refresh() {
        for (Map.Entry<String, Object> setting : settingsState.getSettings().entrySet()) {
            analyticsManager.logUserProperty(setting.getKey(), String.valueOf(setting.getValue()));
        }
    }
}
