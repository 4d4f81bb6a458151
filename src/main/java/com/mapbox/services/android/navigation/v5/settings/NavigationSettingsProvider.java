package com.mapbox.services.android.navigation.v5.settings;

/**
 * Defines two voice queries: whether voice is muted, and its volume.
 */
public interface NavigationSettingsProvider {
    boolean isVoiceMuted();

    int getVoiceVolume();
}
