package com.mapbox.navigator;

// Stand-in for the Mapbox native navigator's RouteState (mapbox-navigation-native is not served).
public enum RouteState {
  INVALID,
  INITIALIZED,
  TRACKING,
  COMPLETE,
  OFFROUTE,
  STALE
}
