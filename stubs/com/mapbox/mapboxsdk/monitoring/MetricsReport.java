// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.monitoring;

/** The metrics aggregated over a window of runningMs milliseconds. */
public class MetricsReport {
  private final AggregatedMetric[] metrics;
  private final int runningMs;

  public MetricsReport(AggregatedMetric[] metrics, int runningMs) {
    this.metrics = metrics;
    this.runningMs = runningMs;
  }

  public AggregatedMetric[] getMetrics() { return metrics; }

  public int getRunningMs() { return runningMs; }
}
