package navigator;

/**
 * The navigation screen as the navigation core sees it: told when guidance starts.
 */
public interface Navigator {
    void onStartNavigation(boolean isFreeDriveMode);
}
