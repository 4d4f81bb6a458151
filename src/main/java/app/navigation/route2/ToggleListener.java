/*
 * Callback receiving a single boolean whenever an on/off state changes.
 */
package app.navigation.route2;

public interface ToggleListener {
    void onStateChanged(boolean enabled);
}
