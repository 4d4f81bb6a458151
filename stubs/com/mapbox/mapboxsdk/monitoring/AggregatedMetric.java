// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.monitoring;

import java.util.List;

/** count, min, max, mean and standard deviation of one measured value. */
public class AggregatedMetric {
  private final MetricType metricType;
  private final String styleId;
  private final String component;
  private final String name;
  private final int count;
  private final float min;
  private final float max;
  private final float mean;
  private final float stddev;

  public AggregatedMetric(MetricType metricType, String styleId, String component, String name, int count,
      float min, float max, float mean, float stddev) {
    this.metricType = metricType;
    this.styleId = styleId;
    this.component = component;
    this.name = name;
    this.count = count;
    this.min = min;
    this.max = max;
    this.mean = mean;
    this.stddev = stddev;
  }

  public static AggregatedMetric of(MetricType type, String styleId, String component, String name, List<Float> samples) {
    float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
    double sum = 0, squares = 0;
    for (float s : samples) {
      min = Math.min(min, s);
      max = Math.max(max, s);
      sum += s;
      squares += (double) s * s;
    }
    int n = samples.size();
    double mean = n > 0 ? sum / n : 0;
    double variance = n > 0 ? Math.max(0, squares / n - mean * mean) : 0;
    return new AggregatedMetric(type, styleId, component, name, n, n > 0 ? min : 0, n > 0 ? max : 0,
        (float) mean, (float) Math.sqrt(variance));
  }

  public MetricType getMetricType() { return metricType; }
  public String getStyleId() { return styleId; }
  public String getComponent() { return component; }
  public String getName() { return name; }
  public int getCount() { return count; }
  public float getMin() { return min; }
  public float getMax() { return max; }
  public float getMean() { return mean; }
  public float getStddev() { return stddev; }
}
