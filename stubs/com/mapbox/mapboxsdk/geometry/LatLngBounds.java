// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {
  public final double latitudeNorth;
  public final double latitudeSouth;
  public final double longitudeEast;
  public final double longitudeWest;

  LatLngBounds(double north, double east, double south, double west) {
    latitudeNorth = north;
    longitudeEast = east;
    latitudeSouth = south;
    longitudeWest = west;
  }

  public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
    // Only the order of the two latitudes is checked here, unlike the renderer's from, which also
    // throws IllegalArgumentException for a NaN coordinate or a latitude outside [-90, 90].
    if (latNorth < latSouth) throw new IllegalArgumentException("latNorth cannot be less than latSouth");
    return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
  }

  /** Bounds of the Web Mercator tile z/x/y. */
  public static LatLngBounds from(int z, int x, int y) {
    double n = Math.pow(2, z);
    return new LatLngBounds(tileLat(y, n), (x + 1) / n * 360 - 180, tileLat(y + 1, n), x / n * 360 - 180);
  }

  private static double tileLat(int y, double n) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / n))));
  }

  public static LatLngBounds world() {
    return from(90, 180, -90, -180);
  }

  public LatLng getCenter() {
    return new LatLng((latitudeNorth + latitudeSouth) / 2, (longitudeEast + longitudeWest) / 2);
  }

  public double getLatNorth() { return latitudeNorth; }
  public double getLatSouth() { return latitudeSouth; }
  public double getLonEast() { return longitudeEast; }
  public double getLonWest() { return longitudeWest; }
  public LatLng getNorthEast() { return new LatLng(latitudeNorth, longitudeEast); }
  public LatLng getSouthWest() { return new LatLng(latitudeSouth, longitudeWest); }
  public LatLng getNorthWest() { return new LatLng(latitudeNorth, longitudeWest); }
  public LatLng getSouthEast() { return new LatLng(latitudeSouth, longitudeEast); }

  public boolean contains(LatLng p) {
    return p.getLatitude() <= latitudeNorth && p.getLatitude() >= latitudeSouth
        && p.getLongitude() <= longitudeEast && p.getLongitude() >= longitudeWest;
  }

  public boolean contains(LatLngBounds other) {
    return contains(other.getNorthEast()) && contains(other.getSouthWest());
  }

  public LatLngBounds include(LatLng p) {
    return new Builder().include(getNorthEast()).include(getSouthWest()).include(p).build();
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof LatLngBounds)) return false;
    LatLngBounds b = (LatLngBounds) o;
    return latitudeNorth == b.latitudeNorth && latitudeSouth == b.latitudeSouth
        && longitudeEast == b.longitudeEast && longitudeWest == b.longitudeWest;
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(latitudeNorth, latitudeSouth, longitudeEast, longitudeWest);
  }

  @Override
  public String toString() {
    return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
  }

  public static final class Builder {
    private final List<LatLng> points = new ArrayList<>();

    public Builder include(LatLng p) {
      points.add(p);
      return this;
    }

    public Builder includes(List<LatLng> ps) {
      points.addAll(ps);
      return this;
    }

    public LatLngBounds build() {
      if (points.size() < 2) throw new InvalidLatLngBoundsException(points.size());
      double n = -90, s = 90, e = -180, w = 180;
      for (LatLng p : points) {
        n = Math.max(n, p.getLatitude());
        s = Math.min(s, p.getLatitude());
        e = Math.max(e, p.getLongitude());
        w = Math.min(w, p.getLongitude());
      }
      return new LatLngBounds(n, e, s, w);
    }
  }

  public static class InvalidLatLngBoundsException extends RuntimeException {
    public InvalidLatLngBoundsException(int count) {
      super("Cannot create a LatLngBounds from " + count + " items");
    }
  }
}
