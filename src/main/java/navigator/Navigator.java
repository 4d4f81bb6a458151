package navigator;

import app.navigation.route2.ToggleListener;

/**
 * The navigation screen as the navigation view sees it: told when the map is ready and guidance starts (the view's
 * ready callback, a ToggleListener).
 */
public interface Navigator extends ToggleListener {
    void onStartNavigation(boolean isFreeDriveMode);

    @Override
    default void onStateChanged(boolean enabled) {
        onStartNavigation(enabled);
    }
}
