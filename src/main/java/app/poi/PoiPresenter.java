/*
 * Keeps a map's point-of-interest highlight in step with view-model state. The constructor
 * subscribes, under one lifecycle owner, to the preview model's selected POI, bottom-sheet
 * dismissals and route shape, and to the bottom sheet's reviews flag. A selected POI becomes a
 * marker plus a text label drawn by a symbol layer over a GeoJSON source. A null selection removes
 * the marker and hides that layer. The marker and layer are kept in fields so later selections
 * replace or reuse them.
 */
package app.poi;

import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

import android.graphics.Color;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.event.PoiNavigator;

import app.geo.GeoUtilsKt;

import app.mapscreen.PtRouteOverlay;

import app.poi.model.PoiOnMapData;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.ResourceIds;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.obredex.presentation.custom.NavigationOptionsView;

public class PoiPresenter {

  /**
   * Current POI marker; each new selection removes it before adding a replacement.
   */
  Marker marker;
  /**
   * Assigned only when this presenter adds the label layer to the style; updatePoiSource then
   * styles it on every selection.
   */
  SymbolLayer symbolLayer;
  PoiNavigator poi;
  MapboxMap map;
  PoiPreviewViewModel navModel;
  /**
   * Looked up once at construction; its context also loads the marker icon and the label colour.
   */
  private NavigationOptionsView optionsView;

  public PoiPresenter(
      PoiNavigator poi,
      LifecycleOwner lifecycleOwner,
      MapboxMap map,
      CoordinatorLayout layout,
      PoiPreviewViewModel navModel,
      PoiBottomSheetViewModel poiBottomSheetViewModel,
      PtRouteOverlay routeOverlay) {
    this.poi = poi;
    this.map = map;
    this.navModel = navModel;
    this.optionsView = layout.findViewById(ResourceIds.t8);

    // A null value means nothing is selected, and showPoi clears the marker and label.
    this.navModel.getSelectedPoi().observe(lifecycleOwner, this::showPoi);
    // Any bottom-sheet dismissal hides the route overlay's layers, whatever the event carries.
    this.navModel.getBottomSheetDismissEvents().observe(lifecycleOwner, (event) -> routeOverlay.hidePtLayers());
    this.navModel.getRouteShape().observe(lifecycleOwner, (FeatureCollection feature) -> {
      // Null route shapes are skipped rather than passed to the overlay.
      if (feature != null) {
        routeOverlay.showPtRoute(feature, null);
      }
    });

    // The reviews flag is forwarded unchanged as the options view's saved state.
    poiBottomSheetViewModel.getShowReviewsLiveData()
        .observe(lifecycleOwner, this::setSavedState);
  }

  private void setSavedState(Boolean isSaved) {
    optionsView.setSavedState(isSaved);
  }

  private void hidePoiLayer() {
    // The layer is looked up by id because it exists only after the first selection. Hiding it
    // leaves the source and layer in the style for reuse.
    SymbolLayer poiLayer = map.getStyle().getLayerAs("balad-client-dynamic-poi-text-layer");
    if (poiLayer != null) {
      poiLayer.setProperties(PropertyFactory.visibility(Property.NONE));
    }
  }

  /**
   * The source and layer stay in the style; only the marker is removed and the label hidden.
   */
  private void removePoiMarker() {
    if (marker != null) {
      map.removeMarker(marker);
    }
    hidePoiLayer();
  }

  private void showPoi(PoiOnMapData poiOnMapData) {
    if (poiOnMapData != null) {
      placeMarker(poiOnMapData);
    } else {
      removePoiMarker();
    }
  }

  private void placeMarker(PoiOnMapData poiOnMapData) {
    LatLng position1 = GeoUtilsKt.entityToLatLng(
        poiOnMapData.getLatLng());
    // Removing the old marker first keeps at most one POI marker on the map.
    if (marker != null) {
      map.removeMarker(marker);
    }
    IconFactory iconFactory = IconFactory.getInstance(optionsView.getContext());
    Icon icon = iconFactory.fromResource(DrawableRes.h0);
    marker =
        map.addMarker(new MarkerOptions().icon(icon).position(position1));

    // The label is a separate layer placed at the same point as the marker.
    updatePoiSource(poiOnMapData);
  }

  private void updatePoiSource(PoiOnMapData poiOnMapData) {
    String name = poiOnMapData.getTitle();
    // The feature holds only the point; the title is applied below as a fixed text value on the
    // layer, not as a feature property.
    FeatureCollection featureCollection = FeatureCollection.fromFeatures(
        new Feature[]{Feature.fromGeometry(GeoUtilsKt.entityToPoint(poiOnMapData.getLatLng()))});
    GeoJsonSource source = (GeoJsonSource) map.getStyle()
        .getSourceAs("balad-client-dynamic-poi-text-source");
    // The first selection creates the source; later selections only replace its GeoJSON data.
    if (source == null) {
      source = new GeoJsonSource("balad-client-dynamic-poi-text-source", featureCollection);
      map.getStyle().addSource(source);
    } else {
      source.setGeoJson(featureCollection);
    }

    // The layer is added once per style and renders text at the source's single point.
    if (map.getStyle().getLayer("balad-client-dynamic-poi-text-layer") == null) {
      symbolLayer = new SymbolLayer("balad-client-dynamic-poi-text-layer",
          "balad-client-dynamic-poi-text-source");
      map.getStyle().addLayer(symbolLayer);
    }
    int color = ContextCompat.getColor(optionsView.getContext(), ColorRes.e);

    // VISIBLE is set again here because hidePoiLayer switches the layer to NONE. An offset of {0,
    // 1} ems with a top anchor puts the label just below the point, and the white halo keeps the
    // text readable over the map.
    symbolLayer.setProperties(
        visibility(Property.VISIBLE),
        textField(name),
        textColor(color),
        textSize(12f),
        textOffset(
            new Float[]{0f, 1f}
        ),
        textHaloColor(Color.WHITE),
        textHaloWidth(1f),
        textAnchor(Property.TEXT_ANCHOR_TOP),
        textFont(new String[]{"Vazir Medium"})
    );
  }
}
