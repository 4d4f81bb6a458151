// Stand-in for the Mapbox navigation SDK's NavigationRoute (mapbox-android-navigation is not
// served): only the key under which a directions request's options carry the chosen voice.
package com.mapbox.services.android.navigation.v5.navigation;

public final class NavigationRoute {

  public static final String VOICE_ID = "voice_id";

  private NavigationRoute() {
  }
}
