// Stand-in for the Mapbox native navigator's RouteState (mapbox-navigation-native is not served).
package com.mapbox.navigator;

public enum RouteState {
  INVALID,
  INITIALIZED,
  TRACKING,
  COMPLETE,
  OFFROUTE,
  STALE
}
