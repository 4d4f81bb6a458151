// Stand-in for the map renderer (MapLibre Android SDK), whose native code cannot load here.
package com.mapbox.mapboxsdk.style.sources;

import android.graphics.PointF;
import android.graphics.RectF;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.GeometryCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.MultiLineString;
import com.mapbox.geojson.MultiPoint;
import com.mapbox.geojson.MultiPolygon;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.Projection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the features last set on it. */
public class GeoJsonSource extends Source {
  private volatile List<Feature> features = Collections.emptyList();

  public GeoJsonSource(String id) {
    super(id);
  }

  public GeoJsonSource(String id, FeatureCollection features) {
    super(id);
    setGeoJson(features);
  }

  public void setGeoJson(FeatureCollection collection) {
    List<Feature> list = collection != null ? collection.features() : null;
    features = list != null ? new ArrayList<>(list) : Collections.emptyList();
  }

  public void setGeoJson(Feature feature) {
    features = feature != null ? Collections.singletonList(feature) : Collections.emptyList();
  }

  public void setGeoJson(Geometry geometry) {
    setGeoJson(geometry != null ? Feature.fromGeometry(geometry) : null);
  }

  public List<Feature> getFeatures() {
    return features;
  }

  /** Whether the geometry, projected to the screen, touches the box. */
  public static boolean intersects(Geometry geometry, Projection projection, RectF box) {
    // The SDK has no such helper. Here a hit is purely geometric on projected coordinates and
    // takes no account of rendered line width, circle radius, icon or label size, so a point just
    // outside the box never matches.
    if (geometry instanceof Point) {
      PointF p = screen((Point) geometry, projection);
      return box.left <= p.x && p.x <= box.right && box.top <= p.y && p.y <= box.bottom;
    }
    if (geometry instanceof MultiPoint) return anyPoint(((MultiPoint) geometry).coordinates(), projection, box);
    if (geometry instanceof LineString) return line(((LineString) geometry).coordinates(), projection, box);
    if (geometry instanceof MultiLineString) {
      for (List<Point> l : ((MultiLineString) geometry).coordinates()) if (line(l, projection, box)) return true;
      return false;
    }
    if (geometry instanceof Polygon) return polygon(((Polygon) geometry).coordinates(), projection, box);
    if (geometry instanceof MultiPolygon) {
      for (List<List<Point>> p : ((MultiPolygon) geometry).coordinates()) if (polygon(p, projection, box)) return true;
      return false;
    }
    if (geometry instanceof GeometryCollection) {
      for (Geometry g : ((GeometryCollection) geometry).geometries()) if (intersects(g, projection, box)) return true;
    }
    return false;
  }

  private static PointF screen(Point p, Projection projection) {
    return projection.toScreenLocation(new LatLng(p.latitude(), p.longitude()));
  }

  private static boolean anyPoint(List<Point> points, Projection projection, RectF box) {
    for (Point p : points) if (intersects(p, projection, box)) return true;
    return false;
  }

  private static boolean line(List<Point> points, Projection projection, RectF box) {
    if (anyPoint(points, projection, box)) return true;
    for (int i = 1; i < points.size(); i++) {
      PointF a = screen(points.get(i - 1), projection), b = screen(points.get(i), projection);
      if (crosses(a, b, box.left, box.top, box.right, box.top) || crosses(a, b, box.left, box.bottom, box.right, box.bottom)
          || crosses(a, b, box.left, box.top, box.left, box.bottom) || crosses(a, b, box.right, box.top, box.right, box.bottom)) {
        return true;
      }
    }
    return false;
  }

  private static boolean polygon(List<List<Point>> rings, Projection projection, RectF box) {
    for (List<Point> ring : rings) if (line(ring, projection, box)) return true;
    if (rings.isEmpty()) return false;
    // The box lies wholly inside the outer ring: count the ring's crossings of a ray from its centre.
    boolean inside = false;
    List<Point> outer = rings.get(0);
    for (int i = 0, j = outer.size() - 1; i < outer.size(); j = i++) {
      PointF a = screen(outer.get(i), projection), b = screen(outer.get(j), projection);
      if ((a.y > box.centerY()) != (b.y > box.centerY())
          && box.centerX() < (b.x - a.x) * (box.centerY() - a.y) / (b.y - a.y) + a.x) {
        inside = !inside;
      }
    }
    return inside;
  }

  private static boolean crosses(PointF a, PointF b, float x1, float y1, float x2, float y2) {
    double d = (b.x - a.x) * (y2 - y1) - (b.y - a.y) * (x2 - x1);
    if (d == 0) return false;
    double t = ((x1 - a.x) * (y2 - y1) - (y1 - a.y) * (x2 - x1)) / d;
    double u = ((x1 - a.x) * (b.y - a.y) - (y1 - a.y) * (b.x - a.x)) / d;
    return t >= 0 && t <= 1 && u >= 0 && u <= 1;
  }
}
