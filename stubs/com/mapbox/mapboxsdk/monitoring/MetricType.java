// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.monitoring;

public enum MetricType {
  DURATION,
  COUNTER,
  GAUGE
}
