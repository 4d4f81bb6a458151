// Stand-in for the geojson fork's PointWithBearing (not in the served mapbox-sdk-geojson): one
// location fix as sent to the directions server, with its optional bearing and speed and their
// accuracies, and its time in ms.
package com.mapbox.geojson;

public class PointWithBearing {
  private final double latitude;
  private final double longitude;
  private final Double bearing;
  private final Double bearingAccuracy;
  private final Double speed;
  private final Double speedAccuracy;
  private final long time;

  public PointWithBearing(double latitude, double longitude, Double bearing, Double bearingAccuracy,
                          Double speed, Double speedAccuracy, long time) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.bearing = bearing;
    this.bearingAccuracy = bearingAccuracy;
    this.speed = speed;
    this.speedAccuracy = speedAccuracy;
    this.time = time;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public Double getBearing() {
    return bearing;
  }

  public Double getBearingAccuracy() {
    return bearingAccuracy;
  }

  public Double getSpeed() {
    return speed;
  }

  public Double getSpeedAccuracy() {
    return speedAccuracy;
  }

  public long getTime() {
    return time;
  }
}
