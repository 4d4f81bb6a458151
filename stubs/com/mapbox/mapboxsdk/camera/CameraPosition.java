// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.geometry.LatLng;
import java.util.Arrays;

public final class CameraPosition {
  public final LatLng target;
  public final double zoom;
  public final double tilt;
  public final double bearing;
  public final double[] padding;

  public CameraPosition(LatLng target, double zoom, double tilt, double bearing, double[] padding) {
    this.target = target;
    this.zoom = zoom;
    this.tilt = tilt;
    this.bearing = bearing;
    this.padding = padding;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CameraPosition)) return false;
    CameraPosition c = (CameraPosition) o;
    return java.util.Objects.equals(target, c.target) && zoom == c.zoom && tilt == c.tilt
        && bearing == c.bearing && Arrays.equals(padding, c.padding);
  }

  @Override
  public int hashCode() {
    return java.util.Objects.hash(target, zoom, tilt, bearing, Arrays.hashCode(padding));
  }

  @Override
  public String toString() {
    return "Target: " + target + ", Zoom:" + zoom + ", Bearing:" + bearing + ", Tilt:" + tilt
        + ", Padding:" + Arrays.toString(padding);
  }

  public static final class Builder {
    private LatLng target;
    private double zoom = -1;
    private double tilt = -1;
    private double bearing = -1;
    private double[] padding;

    public Builder() {}

    public Builder(CameraPosition from) {
      if (from != null) {
        target = from.target;
        zoom = from.zoom;
        tilt = from.tilt;
        bearing = from.bearing;
        padding = from.padding;
      }
    }

    public Builder target(LatLng target) { this.target = target; return this; }
    public Builder zoom(double zoom) { this.zoom = zoom; return this; }
    public Builder tilt(double tilt) { this.tilt = Math.max(0, Math.min(60, tilt)); return this; }
    /** Brought into [0, 360), as the renderer's builder does. */
    public Builder bearing(double bearing) { this.bearing = (bearing % 360 + 360) % 360; return this; }
    public Builder padding(double[] padding) { this.padding = padding; return this; }
    public Builder padding(double left, double top, double right, double bottom) {
      return padding(new double[] {left, top, right, bottom});
    }

    public CameraPosition build() {
      return new CameraPosition(target, zoom, tilt, bearing, padding);
    }
  }
}
