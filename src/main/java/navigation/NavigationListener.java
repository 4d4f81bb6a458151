package navigation;

/**
 * Told when the user leaves guidance, when the route is finished and when the session stops.
 */
public interface NavigationListener {
    void onExitNavigation();

    void onNavigationEnded();

    void onStopNavigationSession();
}
