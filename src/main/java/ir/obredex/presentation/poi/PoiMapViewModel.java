/*
 * Connects map taps and the shared poi and navigation stores to the map view. onPoiSelected
 * validates a tapped feature in the allowed navigation states, starts loading its details and
 * emits the selected preview and a camera center. Type 20 events re-read the navigation state to
 * open or close the poi view. Type 2000 events with poi states 12 and 2 set or clear the animation
 * target. selectedPoi is kept between calls and cleared once navigation leaves state 11.
 */
package ir.obredex.presentation.poi;

import androidx.lifecycle.MutableLiveData;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.AppContainer;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.usecase.poi.PoiDetailsUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.poi.PoiPreviewSummaryEntity;
import ir.obredex.domain.entity.poi.PoiQueryEntity;
import ir.obredex.presentation.BaladViewModel;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.poi.model.PoiPreview;

public class PoiMapViewModel extends BaladViewModel implements AppEventListener {


    /**
     * True while the navigation state is 11; hidePoi reads it.
     */
    SingleLiveEvent<Boolean> poiOpen = new SingleLiveEvent<>();
    SingleLiveEvent<PoiPreview> selectedPoiState = new SingleLiveEvent<>();

    SingleLiveEvent<PoiPreview> poiShown = new SingleLiveEvent<>();

    SingleLiveEvent<LatLng> mapCenter = new SingleLiveEvent<>();

    MutableLiveData<LatLng> mapAnimateTarget = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();
    private final AppContainer stateManager;
    /**
     * Set by onPoiSelected and cleared when the previous navigation state was 11.
     */
    private PoiPreview selectedPoi;
    private PoiDetailsUseCase poiUseCase;
    private final Analytics analytics;

    private GeoMapper geoMapper;

    public PoiMapViewModel(ResourceProvider resourceProvider,
                           AppContainer stateManager,
                           PoiDetailsUseCase poiUseCase,
                           Analytics analytics, GeoMapper geoMapper) {

        super(resourceProvider);
        this.stateManager = stateManager;
        this.poiUseCase = poiUseCase;
        this.analytics = analytics;

        this.geoMapper = geoMapper;

        stateManager.register(this);
    }

    /**
     * Incomplete previews and taps outside the allowed navigation states are ignored.
     */
    public void onPoiSelected(PoiPreview poi) {
        if (poi == null ||
                poi.getFeature() == null ||
                poi.getState() == null ||
                poi.getLatLng() == null)
            return;

        if (!isPoiMode())
            return;

        analytics.logPoiSelected("map");

        // hidePoi runs before selectedPoi is replaced, so it acts on the previously selected poi.
        hidePoi();
        this.selectedPoi = poi;

        // A missing or non-string "id" property is printed and leaves id null, which stops the
        // selection after logging to Crashlytics.
        String id = null;
        try {
            id = poi.getFeature().properties().get("id").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(id)) {
            Crashlytics.log("We can't open POI Page because poi.id isn't valid");
            return;
        }

        // The feature's point geometry is preferred; the preview's own LatLng is the fallback.
        LatLng latLng = toLatLng(poi.getFeature());

        if (latLng == null) {
            latLng = poi.getLatLng();
        }


        // Stays empty when the feature has no "title_fa" property.
        String title = "";
        try {
            title = poi.getFeature().properties().get("title_fa").getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        PoiPreviewSummaryEntity previewSummary = new PoiPreviewSummaryEntity(id, geoMapper.fromLatLng(latLng), title);

        // The query carries the user's current point along with the poi summary.
        PoiQueryEntity poiQuery = new PoiQueryEntity(previewSummary, stateManager.getLocationStore().getCurrentPoint());
        poiUseCase.loadPoi(poiQuery, disposables);

        updateSelectedPoi();
        moveCameraToPoi();
    }

    /**
     * Selection is allowed only in navigation states 11, 1, 9 and 5.
     */
    private boolean isPoiMode() {
        int state = stateManager.getNavigationStateStore().getCurrentState().getState();
        return state == 11 ||
                state == 1 ||
                state == 9 ||
                state == 5;
    }

    public void onBackPressed() {
        resetPoi();
    }

    public void onRouteCancelled() {
        resetPoi();
    }

    public void onSearchClosed() {
        resetPoi();
    }

    /**
     * Closes the poi only when the navigation state is 11.
     */
    private void resetPoi() {
        if (stateManager.getNavigationStateStore().getCurrentState().getState() != 11) {
            return;
        }

        poiUseCase.closePoi();
    }

    /**
     * Decides from the navigation store rather than the argument. State 11 opens the poi view and
     * re-emits the selection; any other state clears the animation target, hides and closes.
     */
    private void onPoiStateChanged(int state) {
        if (stateManager.getNavigationStateStore().getCurrentState().getState() == 11) {
            poiOpen.setValue(true);
            updateSelectedPoi();
        } else {
            this.mapAnimateTarget.setValue(null);
            hidePoi();
            poiOpen.setValue(false);
        }

        // Clearing happens after the branch above, so hidePoi still sees the old selection.
        if (stateManager.getNavigationStateStore().getPreviousState() != null && stateManager.getNavigationStateStore().getPreviousState().getState() == 11) {
            selectedPoi = null;
        }
    }

    private void moveCameraToPoi() {
        if (selectedPoi == null) {
            return;
        }

        LatLng latLng = toLatLng(selectedPoi.getFeature());

        if (latLng == null) {
            latLng = selectedPoi.getLatLng();
        }

        if (latLng != null) {
            mapCenter.setValue(latLng);
        }

    }

    private void updateSelectedPoi() {
        if (selectedPoi == null) {
            return;
        }

        LatLng selectedPoiLatLng = toLatLng(selectedPoi.getFeature());

        if (selectedPoiLatLng == null) {
            selectedPoiLatLng = selectedPoi.getLatLng();
        }

        selectedPoiState.a(new PoiPreview(selectedPoi.getFeature(), selectedPoiLatLng, selectedPoi.getState()));

    }

    /**
     * GeoJSON points store [lng, lat], so index 1 is latitude. For example [51.4, 35.7] gives
     * LatLng(35.7, 51.4). Non-point geometry returns null and leaves a breadcrumb.
     */
    private LatLng toLatLng(Feature feature) {
        LatLng latLng = null;
        if (feature.geometry() instanceof Point) {
            Point point = (Point) feature.geometry();
            try {
                double lat = (double) point.coordinates().get(1);
                double lng = (double) point.coordinates().get(0);
                latLng = new LatLng(lat, lng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Crashlytics.log("Poi isn't instance of Point then it has not lat, lng to animate map");
        }
        return latLng;
    }

    /**
     * Emits only when the poi view is open and a selection exists.
     */
    private void hidePoi() {
        if (poiOpen.getValue() != null &&
                poiOpen.getValue()) {

            if (selectedPoi != null) {
                poiShown.a(selectedPoi);
            }
        }
    }


    @Override
    public void onEvent(BusEvent busEvent) {
        // The two switches are independent, so each event is checked for both type 20 and type
        // 2000.
        switch (busEvent.getType()) {
            case 20:
                onPoiStateChanged(busEvent.getState());
                break;
        }

        switch (busEvent.getType()) {
            case 2000:
                updateCamera(busEvent.getState());
                break;
        }
    }

    /**
     * State 12 animates to the selected poi's stored location; errors reading it are reported to
     * Crashlytics. State 2 clears the target.
     */
    private void updateCamera(int state) {
        switch (state) {
            case 12:
                if (stateManager.getPoiStore().getSelectedPoi() != null) {
                    try {
                        // location is stored as [lng, lat]
                        mapAnimateTarget.setValue(new LatLng(stateManager.getPoiStore().getSelectedPoi().getLocation().get(1),
                                stateManager.getPoiStore().getSelectedPoi().getLocation().get(0)));
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }

                break;
            case 2:
                mapAnimateTarget.setValue(null);
                break;
        }
    }

    @Override
    protected void onCleared() {
        // Unregisters before disposing so no event starts work after teardown.
        stateManager.unregister(this);
        disposables.dispose();
        super.onCleared();
    }

}
