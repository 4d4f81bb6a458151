package monitoring;

/**
 * Watches the navigation screen's health; nothing reads it yet.
 */
public class NavigationMonitor {
}
