package app.navigation.search;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import app.format.LayerVisibilityUtils;
import app.maplayer.BaseMapLayer;
import app.res.ColorRes;
import app.res.DimenRes;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import java.util.List;

/**
 * Handles taps on the search layer. The click listener is registered in the constructor, so taps
 * are handled as soon as an instance exists.
 */
public class SearchMapClickHandler extends BaseMapLayer {

    /**
     * The half-width, in pixels, of the square tap box. It is read on every tap, so a change
     * applies to the next click.
     */
    public float touchRadius;
    private final SelectionListener selectionListener;
    private final int markerSize;
    private final int highlightColor;
    private final float highlightAlpha;

    // selects the search feature nearest to the tapped point within touchRadius
    private final MapboxMap.OnMapClickListener clickListener = new MapboxMap.OnMapClickListener() {
        @Override
        public boolean onMapClick(LatLng point) {
            final PointF screenPoint = map.getProjection().toScreenLocation(point);
            // Example: a tap at (100, 200) with a radius of 24 queries the box from (76, 176) to
            // (124, 224).
            RectF box = new RectF(screenPoint.x - touchRadius, screenPoint.y - touchRadius, screenPoint.x + touchRadius, screenPoint.y + touchRadius);
            List<Feature> features = map.queryRenderedFeatures(box, "balad-client-Search_layer_1");
            if (features.size() <= 0) {
                return false;
            }
            // -1 means no distance has been recorded yet. If no feature has Point geometry,
            // closest stays 0 and the first feature is chosen.
            int closest = 0;
            double closestDist = -1;
            for (int i = 0; i < features.size(); i++) {
                if (features.get(i).geometry() instanceof Point) {
                    Point p = (Point) features.get(i).geometry();
                    LatLng pos = new LatLng(p.latitude(), p.longitude());
                    // LatLng.distanceTo returns meters between the tap and the feature.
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
        // Converts alpha from the 0–255 range to 0–1. For example, 128 gives about 0.502.
        this.highlightAlpha = ((float) Color.alpha(this.highlightColor)) / 255.0f;
        this.touchRadius = context.getResources().getDimension(DimenRes.search_touch_radius);
    }

    /**
     * Does nothing when the style has no search layer.
     */
    public void setSearchLayerVisible(boolean visible) {
        Layer layer = this.map.getStyle().getLayer("balad-client-Search_layer_1");
        if (layer != null) {
            LayerVisibilityUtils.setVisible(layer, visible);
        }
    }

    public interface SelectionListener {
        void onFeatureSelected(Feature feature);
    }
}
