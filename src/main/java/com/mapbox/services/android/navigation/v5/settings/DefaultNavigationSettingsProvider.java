/*
 * Implements the voice settings interface with constants, so every call gets the same unmuted
 * answer at volume 100.
 */
package com.mapbox.services.android.navigation.v5.settings;

public class DefaultNavigationSettingsProvider implements NavigationSettingsProvider {

    @Override
    public boolean isVoiceMuted() {
        return false; // not muted
    }

    @Override
    public int getVoiceVolume() {
        return 100; // full volume
    }
}
