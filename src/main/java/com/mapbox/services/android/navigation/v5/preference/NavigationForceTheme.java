/*
 * Lists the three theme choices; the preference helper falls back to AUTO.
 */
package com.mapbox.services.android.navigation.v5.preference;

public enum NavigationForceTheme {
    AUTO, LIGHT, DARK
}
