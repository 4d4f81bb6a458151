// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/** Web Mercator (512 px tiles) around the camera target, rotated by the bearing; tilt is ignored. */
public class Projection {
  static final double TILE_SIZE = 512;
  private final MapboxMap map;

  Projection(MapboxMap map) {
    this.map = map;
  }

  static double worldX(double lon, double zoom) {
    return (lon + 180) / 360 * TILE_SIZE * Math.pow(2, zoom);
  }

  static double worldY(double lat, double zoom) {
    double l = Math.max(-85.0511287798, Math.min(85.0511287798, lat));
    double s = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(l) / 2));
    return (1 - s / Math.PI) / 2 * TILE_SIZE * Math.pow(2, zoom);
  }

  static LatLng fromWorld(double x, double y, double zoom) {
    double size = TILE_SIZE * Math.pow(2, zoom);
    double lon = x / size * 360 - 180;
    double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    return new LatLng(lat, lon);
  }

  /** Screen point of the camera target: the view centre moved by the camera padding. */
  private PointF center(CameraPosition camera) {
    double[] p = camera.padding != null && camera.padding.length == 4 ? camera.padding : new double[4];
    return new PointF((float) ((map.width() + p[0] - p[2]) / 2), (float) ((map.height() + p[1] - p[3]) / 2));
  }

  public PointF toScreenLocation(LatLng latLng) {
    CameraPosition c = map.getCameraPosition();
    double dx = worldX(latLng.getLongitude(), c.zoom) - worldX(c.target.getLongitude(), c.zoom);
    double dy = worldY(latLng.getLatitude(), c.zoom) - worldY(c.target.getLatitude(), c.zoom);
    double a = Math.toRadians(-c.bearing);
    PointF o = center(c);
    return new PointF((float) (o.x + dx * Math.cos(a) - dy * Math.sin(a)), (float) (o.y + dx * Math.sin(a) + dy * Math.cos(a)));
  }

  public LatLng fromScreenLocation(PointF point) {
    CameraPosition c = map.getCameraPosition();
    PointF o = center(c);
    double sx = point.x - o.x, sy = point.y - o.y;
    double a = Math.toRadians(c.bearing);
    double dx = sx * Math.cos(a) - sy * Math.sin(a), dy = sx * Math.sin(a) + sy * Math.cos(a);
    return fromWorld(worldX(c.target.getLongitude(), c.zoom) + dx, worldY(c.target.getLatitude(), c.zoom) + dy, c.zoom);
  }

  public VisibleRegion getVisibleRegion() {
    return getVisibleRegion(true);
  }

  /** The view's corners on the map; without ignorePadding, the corners of the view less the camera padding. */
  public VisibleRegion getVisibleRegion(boolean ignorePadding) {
    double[] p = !ignorePadding && map.getCameraPosition().padding != null && map.getCameraPosition().padding.length == 4
        ? map.getCameraPosition().padding : new double[4];
    float l = (float) p[0], t = (float) p[1], r = map.width() - (float) p[2], b = map.height() - (float) p[3];
    LatLng farLeft = fromScreenLocation(new PointF(l, t));
    LatLng farRight = fromScreenLocation(new PointF(r, t));
    LatLng nearLeft = fromScreenLocation(new PointF(l, b));
    LatLng nearRight = fromScreenLocation(new PointF(r, b));
    LatLngBounds bounds = new LatLngBounds.Builder().include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
    return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, bounds);
  }
}
