/*
 * Lets the user pick search results on the map and highlights geometry for them. The constructor
 * registers a click listener that queries the search layer's rendered features inside a square of
 * touchRadius pixels around the tap. It picks the point feature nearest the tap and reports it to
 * the SelectionListener. highlightGeometry adds one GeoJSON source with fill, line and circle
 * layers to the current style on first use and replaces its data on each call, and
 * setSearchLayerVisible toggles the search layer. Both return early while the map has no style.
 */
package app.navigation.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.map2.MapCameraUtils;
import app.maplayer.BaseMapLayer;
import app.res.ColorRes;
import app.res.DimenRes;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.List;

public class SearchMapClickHandler extends BaseMapLayer {

    /**
     * Half the side of the square hit box, in screen pixels, read from a dimension resource;
     * public, so it can be changed after construction.
     */
    public float touchRadius;
    private static final String HIGHLIGHT_SOURCE_ID = "search-highlight";
    private final SelectionListener selectionListener;
    private final int markerSize;
    private final int highlightColor;
    private final float highlightAlpha;

    // selects the search feature nearest to the tapped point within touchRadius
    private final MapboxMap.OnMapClickListener clickListener = new MapboxMap.OnMapClickListener() {
        @Override
        public boolean onMapClick(LatLng point) {
            final PointF screenPoint = map.getProjection().toScreenLocation(point);
            RectF box = new RectF(screenPoint.x - touchRadius, screenPoint.y - touchRadius, screenPoint.x + touchRadius, screenPoint.y + touchRadius);
            // Only features rendered in the search layer are considered.
            List<Feature> features = map.queryRenderedFeatures(box, "balad-client-Search_layer_1");
            if (features.size() <= 0) {
                return false;
            }
            // closest starts at 0 and -1 marks that no distance is known yet, so if no returned
            // feature is a Point the first feature is selected. With points 30 m and 12 m from the
            // tap, the second one wins.
            int closest = 0;
            double closestDist = -1;
            for (int i = 0; i < features.size(); i++) {
                if (features.get(i).geometry() instanceof Point) {
                    Point p = (Point) features.get(i).geometry();
                    LatLng pos = new LatLng(p.latitude(), p.longitude());
                    // Distance on the map between the tapped position and the point, in metres.
                    double dist = point.distanceTo(pos);
                    if (closestDist == -1 || closestDist > dist) {
                        closestDist = dist;
                        closest = i;
                    }
                }
            }
            selectionListener.onFeatureSelected(features.get(closest));
            return true;
        }
    };

    public SearchMapClickHandler(Context context, MapboxMap mapboxMap, SelectionListener listener) {
        super(mapboxMap, context);
        this.markerSize = (int) context.getResources().getDimension(DimenRes.search_marker_size);
        this.selectionListener = listener;
        mapboxMap.addOnMapClickListener(this.clickListener);
        this.highlightColor = ContextCompat.getColor(context, ColorRes.search_highlight);
        // Alpha byte scaled to 0..1 for the opacity properties; an alpha of 255 gives 1.0 and 51
        // gives 0.2.
        this.highlightAlpha = ((float) Color.alpha(this.highlightColor)) / 255.0f;
        this.touchRadius = context.getResources().getDimension(DimenRes.search_touch_radius);
    }

    public void setSearchLayerVisible(boolean visible) {
        Style style = this.map.getStyle();
        if (style == null) {
            return;
        }
        Layer layer = style.getLayer("balad-client-Search_layer_1");
        if (layer != null) {
            MapCameraUtils.setLayerVisibility(layer, visible);
        }
    }

    /**
     * Draws geometry in the highlight colour: areas filled, lines and outlines stroked, points as
     * a circle of the search marker size. Null clears it. Does nothing before the style loads.
     */
    public void highlightGeometry(Geometry geometry) {
        Style style = this.map.getStyle();
        if (style == null) {
            return;
        }
        // The source doubles as a marker that the highlight layers exist in this style; after the
        // style is replaced, the next call finds no source and adds them again.
        GeoJsonSource source = style.getSourceAs(HIGHLIGHT_SOURCE_ID);
        if (source == null) {
            source = new GeoJsonSource(HIGHLIGHT_SOURCE_ID);
            style.addSource(source);
            style.addLayer(new FillLayer(HIGHLIGHT_SOURCE_ID + "-fill", HIGHLIGHT_SOURCE_ID).withProperties(
                    PropertyFactory.fillColor(this.highlightColor),
                    PropertyFactory.fillOpacity(this.highlightAlpha)));
            style.addLayer(new LineLayer(HIGHLIGHT_SOURCE_ID + "-line", HIGHLIGHT_SOURCE_ID).withProperties(
                    PropertyFactory.lineColor(this.highlightColor),
                    PropertyFactory.lineWidth(2f)));
            // The radius is half the marker size, so the circle's diameter matches the marker, for
            // example 12 px for a 24 px marker.
            CircleLayer pointLayer = new CircleLayer(HIGHLIGHT_SOURCE_ID + "-point", HIGHLIGHT_SOURCE_ID)
                    .withProperties(
                            PropertyFactory.circleColor(this.highlightColor),
                            PropertyFactory.circleOpacity(this.highlightAlpha),
                            PropertyFactory.circleRadius(this.markerSize / 2f));
            // Restricts circles to Point geometries; the fill and line layers have no filter, so
            // polygons get both a fill and an outline.
            pointLayer.setFilter(Expression.eq(Expression.geometryType(), "Point"));
            style.addLayer(pointLayer);
        }
        // An empty collection clears the highlight; otherwise the single geometry is wrapped in
        // one feature.
        source.setGeoJson(geometry == null
                ? FeatureCollection.fromFeatures(new Feature[0])
                : FeatureCollection.fromFeature(Feature.fromGeometry(geometry)));
    }

    public interface SelectionListener {
        void onFeatureSelected(Feature feature);
    }
}
