// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.geometry;

import android.location.Location;

public class LatLng {
  private double latitude;
  private double longitude;
  private double altitude;

  public LatLng() {}

  public LatLng(double latitude, double longitude) {
    this(latitude, longitude, 0);
  }

  /**
   * These constructors and the setters store any value, unlike the renderer's LatLng, which throws
   * IllegalArgumentException for a NaN latitude, one outside [-90, 90], or a NaN or infinite
   * longitude.
   */
  public LatLng(double latitude, double longitude, double altitude) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.altitude = altitude;
  }

  public LatLng(Location location) {
    this(location.getLatitude(), location.getLongitude(), location.getAltitude());
  }

  public double getLatitude() { return latitude; }
  public void setLatitude(double latitude) { this.latitude = latitude; }
  public double getLongitude() { return longitude; }
  public void setLongitude(double longitude) { this.longitude = longitude; }
  public double getAltitude() { return altitude; }
  public void setAltitude(double altitude) { this.altitude = altitude; }

  /** Longitude brought into [-180, 180). */
  public LatLng wrap() {
    double lon = ((longitude + 180) % 360 + 360) % 360 - 180;
    return new LatLng(latitude, lon, altitude);
  }

  /** Great-circle distance in metres (haversine on a sphere of radius 6371008.8 m). */
  public double distanceTo(LatLng other) {
    double p1 = Math.toRadians(latitude), p2 = Math.toRadians(other.latitude);
    double dp = p2 - p1, dl = Math.toRadians(other.longitude - longitude);
    double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
    return 2 * 6371008.8 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LatLng)) return false;
    LatLng l = (LatLng) o;
    return Double.compare(l.latitude, latitude) == 0 && Double.compare(l.longitude, longitude) == 0
        && Double.compare(l.altitude, altitude) == 0;
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(latitude, longitude, altitude);
  }

  @Override
  public String toString() {
    return "LatLng [latitude=" + latitude + ", longitude=" + longitude + ", altitude=" + altitude + "]";
  }
}
