// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

/**
 * Unlike the SDK's class, this one has no getters for the style URL, zoom range or pixel ratio.
 */
public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {
  private final String styleURL;
  private final LatLngBounds bounds;
  private final double minZoom;
  private final double maxZoom;
  private final float pixelRatio;

  public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom,
      float pixelRatio) {
    this.styleURL = styleURL;
    this.bounds = bounds;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
    this.pixelRatio = pixelRatio;
  }

  @Override
  public LatLngBounds getBounds() { return bounds; }

  @Override
  public String getType() { return "tileregion"; }

  /** Number of 512 px tiles covering the bounds at each whole zoom from minZoom to maxZoom. */
  long tileCount() {
    long count = 0;
    for (int z = (int) Math.floor(minZoom); z <= (int) Math.ceil(Math.min(maxZoom, 22)); z++) {
      double n = Math.pow(2, z);
      long x0 = tileX(bounds.getLonWest(), n), x1 = tileX(bounds.getLonEast(), n);
      long y0 = tileY(bounds.getLatNorth(), n), y1 = tileY(bounds.getLatSouth(), n);
      count += (x1 - x0 + 1) * (y1 - y0 + 1);
    }
    return count;
  }

  private static long tileX(double lon, double n) {
    return (long) Math.min(n - 1, Math.floor((lon + 180) / 360 * n));
  }

  private static long tileY(double lat, double n) {
    double r = Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat)));
    return (long) Math.min(n - 1, Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * n));
  }
}
