/*
 * Backs the place details screen. It turns the shared stores in AppContainer into LiveData values
 * and one-shot events for the view. Bus events of type 2000 drive updateState, which maps a poi
 * store state code to one of: a loading placeholder, loaded details with a favorite flag and
 * preview images, error or message text, or ETA and distance. Type 2150 events refresh the GPS
 * action label. User actions either emit events back to the view or hand work to the use cases,
 * passing the shared disposables. The constructor registers with the container and onCleared
 * unregisters, so events keep arriving until the view model is cleared.
 */
package ir.obredex.presentation.poi;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import androidx.core.util.Pair;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.mapbox.mapboxsdk.geometry.LatLng;

import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.usecase.navigation.NavigationUseCase;
import ir.obredex.domain.usecase.favorite.FavoritePlacesUseCase;
import ir.obredex.domain.usecase.poi.PoiDetailsUseCase;
import ir.obredex.domain.usecase.routing.RoutingUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.FavoritePlacesEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.poi.PoiDetailsEntity;
import ir.obredex.domain.entity.poi.PoiDetailsQueryEntity;
import ir.obredex.domain.entity.poi.PoiDetailsUpdateEntity;
import ir.obredex.domain.entity.poi.PoiImagesEntity;
import ir.obredex.domain.entity.poi.PoiKeyValue;
import ir.obredex.domain.entity.poi.PoiNavigationEntity;
import ir.obredex.domain.entity.poi.PoiRowEntity;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.poi.model.EtaDistance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PoiDetailsViewModel extends AndroidViewModel implements AppEventListener {

    /**
     * Holds a placeholder entity while loading (state 7) and the stored details once loaded (state
     * 8).
     */
    public MutableLiveData<PoiDetailsEntity> poiDetails = new MutableLiveData<>();
    /**
     * After state 8 this always holds at least one entry, because an empty or missing preview list
     * is replaced by a single "nothing" entry.
     */
    public MutableLiveData<List<String>> previewImages = new MutableLiveData<>();

    /**
     * Set when details load; onFavoriteClicked reads it back to decide whether to offer adding the
     * place.
     */
    public SingleLiveEvent<Boolean> favorite = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> showReport = new SingleLiveEvent<>();
    public SingleLiveEvent<PoiRowEntity> editRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<String> openLink = new SingleLiveEvent<>();
    public MutableLiveData<EtaDistance> navigationInfo = new MutableLiveData<>();
    public SingleLiveEvent<String> callNumber = new SingleLiveEvent<>();
    /**
     * Has a value from construction onward, because the constructor calls updateLocationStatus.
     */
    public MutableLiveData<ActionLabel> locationLabel = new MutableLiveData<>();
    public SingleLiveEvent<String> copyText = new SingleLiveEvent<>();
    /**
     * Refreshed from the poi store on every updateState call, whatever the state code.
     */
    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> permissionRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationSettingsRequest = new SingleLiveEvent<>();
    public SingleLiveEvent<Intent> shareIntent = new SingleLiveEvent<>();
    public SingleLiveEvent<Pair<Integer, String>> menuAction = new SingleLiveEvent<>();
    /**
     * A ResourceProvider used here only to turn stored errors into message text.
     */
    private final ResourceProvider exceptionMapper;

    private final AppContainer stateManager;
    private final NavigationUseCase reloadUseCase;
    private final Analytics analytics;
    private final app.auth.DistanceFormatter distanceFormatter;
    private final RoutingUseCase routingUseCase;
    private final PoiDetailsUseCase poiUseCase;
    private final FavoritePlacesUseCase favoritePlacesUseCase;
    /**
     * Handed to the use cases so their subscriptions end when onCleared disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private final GeoMapper geoMapper;

    public PoiDetailsViewModel(Application application,
                               ResourceProvider resourceProvider,
                               AppContainer stateManager,
                               NavigationUseCase reloadUseCase,
                               app.auth.DistanceFormatter distanceFormatter,
                               RoutingUseCase routingUseCase,
                               PoiDetailsUseCase poiUseCase,
                               Analytics analytics,
                               FavoritePlacesUseCase favoritePlacesUseCase,
                               GeoMapper geoMapper) {

        super(application);
        exceptionMapper = resourceProvider;
        this.stateManager = stateManager;
        this.reloadUseCase = reloadUseCase;
        this.distanceFormatter = distanceFormatter;
        this.routingUseCase = routingUseCase;
        this.poiUseCase = poiUseCase;
        this.analytics = analytics;
        this.favoritePlacesUseCase = favoritePlacesUseCase;

        this.geoMapper = geoMapper;

        // Registering makes onEvent receive bus events. The label is set right away so the view
        // does not wait for the first location event.
        stateManager.register(this);
        updateLocationStatus();
    }

    /**
     * Passing -1 matches no case in updateState, so only loadingState is refreshed and the other
     * values keep their current contents.
     */
    public void reload() {
        updateState(-1);
    }

    @Override
    public void onEvent(BusEvent busEvent) {
        // Event types other than 2000 and 2150 are ignored.
        switch (busEvent.getType()) {
            case 2000:
                updateState(busEvent.getState());
                break;
            case 2150:
                handleLocationState(busEvent.getState());
                break;
        }
    }

    /**
     * The state codes come from the poi store; codes not listed leave everything except
     * loadingState unchanged.
     */
    private void updateState(int state) {
        loadingState.setValue(stateManager.getPoiStore().isLoading());

        switch (state) {
            case 7:
                // Builds the placeholder from the query's id and name, with a single "loading"
                // entry in both image lists so the view has one item to draw.
                poiDetails.setValue(new PoiDetailsEntity(
                        stateManager.getPoiStore().getPoiQuery().getPoiId(),
                        stateManager.getPoiStore().getPoiQuery().getPoiName(),
                        new PoiImagesEntity(Arrays.asList("loading"), Arrays.asList("loading"))));
                break;

            case 8:

                // Linear scan of the stored favorites; favorites with a null poi id are skipped,
                // and the first id equal to the query's id marks the place as favorite.
                boolean isFavorite = false;
                for (FavoritePlacesEntity place : stateManager.getFavoritesStore().getFavoritePlaces()) {
                    if (place.getPoiId() != null && place.getPoiId().equals(stateManager.getPoiStore().getPoiQuery().getPoiId())) {
                        isFavorite = true;
                        break;
                    }
                }

                favorite.setValue(isFavorite);

                PoiDetailsEntity poi = stateManager.getPoiStore().getPoiDetails();
                poiDetails.setValue(poi);

                List<String> preview = new ArrayList<>();
                if (poi.getImages() != null && poi.getImages().getPreview() != null) {
                    preview = poi.getImages().getPreview();
                }

                // Guarantees the preview pager never gets an empty list.
                if (preview.size() == 0)
                    preview.add("nothing");

                previewImages.setValue(preview);
                break;

            case 9:
                // Error text from the store is mapped through the ResourceProvider and published
                // on copyText.
                BaladException baladException = stateManager.getPoiStore().getError();
                String error = exceptionMapper.getErrorMessage(baladException);
                copyText.setValue(error);
                break;
            case 10:
                copyText.a(stateManager.getPoiStore().getMessage());
                break;
            case 3:
                // ETA and distance are recomputed from the store's navigation entity each time
                // state 3 arrives.
                PoiNavigationEntity poiNavigationEntity = stateManager.getPoiStore().getPoiNavigation();
                navigationInfo.setValue(buildNavigationInfo(poiNavigationEntity));
                break;
            case 11:
                copyText.a(exceptionMapper.getErrorMessage(stateManager.getPoiStore().getError()));
                break;
        }
    }

    /**
     * A zero duration or distance leaves that field as an empty string. For example, duration 0
     * and distance 1200 give an empty ETA and only the formatted distance.
     */
    EtaDistance buildNavigationInfo(PoiNavigationEntity poiNavigationEntity) {
        String eta = "";
        String distance = "";

        if (poiNavigationEntity.getDuration() != 0)
            eta = com.mapbox.services.android.navigation.v5.i.b.c.a(getApplication(), poiNavigationEntity.getDuration()).toString();

        if (poiNavigationEntity.getDistance() != 0)
            distance = this.distanceFormatter.formatDistance(poiNavigationEntity.getDistance()).toString();

        return new EtaDistance(eta, distance);
    }

    @Override
    protected void onCleared() {
        // Unregistering before disposing stops new events from starting work on a disposed
        // container.
        stateManager.unregister(this);
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Matches the row's action string: "editable" asks for an editor, while "callable" and
     * "open_link" forward actionData only when it is non-null. Any other action does nothing.
     */
    public void onRowClicked(PoiRowEntity row) {
        if (row.getAction().equals("editable")) {
            editRequest.a(row);
        } else if (row.getAction().equals("callable")) {
            if (row.getActionData() != null) {
                callNumber.a(row.getActionData());
            }
        } else if (row.getAction().equals("open_link")) {
            if (row.getActionData() != null) {
                openLink.a(row.getActionData());
            }
        }
    }

    /**
     * Shows the report sheet only once details are loaded and carry report options.
     */
    public void onReportClicked() {
        PoiDetailsEntity poi = stateManager.getPoiStore().getPoiDetails();
        if (poi != null && poi.getReportOptions() != null) {
            showReport.setValue(true);
        }
    }

    /**
     * Does nothing until details are loaded. Otherwise it sends a single key/value update for the
     * edited row, keyed by the row's key, against the loaded poi's id.
     */
    public void saveRowValue(PoiRowEntity poiRow, String newValue) {
        if (stateManager.getPoiStore().getPoiDetails() == null) {
            return;
        }
        String poiId = stateManager.getPoiStore().getPoiDetails().getId();

        List<PoiKeyValue> poiKeyValueList = new ArrayList<>();
        poiKeyValueList.add(new PoiKeyValue(poiRow.getKey(), newValue));

        PoiDetailsUpdateEntity update = new PoiDetailsUpdateEntity(poiKeyValueList);

        poiUseCase.updatePoi(poiId, update, disposables);
    }

    /**
     * Both reloadPoi and retry only ask navigation to go back.
     */
    public void reloadPoi() {
        reloadUseCase.navigateBack();
    }

    public void retry() {
        reloadPoi();
    }

    /**
     * Prefers the phone number of the selected poi and falls back to the phone in the loaded
     * details. Exceptions from missing store values are printed and treated as no number.
     */
    public void onCallClicked() {
        String phoneNumber = null;

        try {
            phoneNumber = stateManager.getPoiStore().getSelectedPoi().getPhoneNumber();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phoneNumber == null) {
            try {
                phoneNumber = stateManager.getPoiStore().getPoiDetails().getPhone();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Blank or whitespace-only numbers emit nothing, and analytics is logged only when a call
        // is actually emitted.
        if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber.trim())) {
            analytics.logCallClicked("details");
            callNumber.setValue(phoneNumber);
        }

    }

    /**
     * Builds a plain-text ACTION_SEND intent holding the poi name, a short caption and a link
     * ending in the poi id. The same id is logged to analytics.
     */
    public void onShareClicked() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, stateManager.getPoiStore().getPoiQuery().getPoiName()
                + " را در نقشه ببین"
                + "\n"
                + "https://maps.example/poi?id=" + stateManager.getPoiStore().getPoiQuery().getPoiId());
        intent.setType("text/plain");

        analytics.logShareClicked(stateManager.getPoiStore().getPoiQuery().getPoiId());
        shareIntent.setValue(intent);
    }

    /**
     * An existing favorite makes this a no-op; otherwise a menu action (3, poi name) is emitted.
     */
    public void onFavoriteClicked() {
        if (favorite.getValue() != null && favorite.getValue()) {
            return;
        }

        menuAction.a(new Pair<>(3, stateManager.getPoiStore().getPoiQuery().getPoiName()));
    }

    /**
     * Every handled code refreshes the label. Code 4 also asks for location settings when there is
     * no last fix and location is turned off.
     */
    private void handleLocationState(int locationState) {
        switch (locationState) {
            case 5:
            case 6:
                updateLocationStatus();
                break;
            case 4:
                updateLocationStatus();
                if (stateManager.getLocationStore().getLastLocation() == null && !stateManager.getLocationSettingsStore().getLocationSettings().isLocationEnabled())
                    locationSettingsRequest.setValue(true);
                break;
            case 7:
                updateLocationStatus();
                break;
        }
    }

    /**
     * Maps the location-enabled flag to the NAVIGATE_MODE or TURN_GPS_ON label.
     */
    private void updateLocationStatus() {
        if (stateManager.getLocationSettingsStore().getLocationSettings().isLocationEnabled()) {
            locationLabel.setValue(new ActionLabel(ActionLabel.NAVIGATE_MODE));
        } else {
            locationLabel.setValue(new ActionLabel(ActionLabel.TURN_GPS_ON));
        }
    }

    /**
     * Needs a current query. If its origin cannot be mapped to a LatLng, a non-fatal is logged to
     * Crashlytics and no route is requested.
     */
    void requestRoute() {
        if (stateManager.getPoiStore().getPoiQuery() == null) {
            return;
        }

        LatLng poiLatLng = geoMapper.toLatLng(stateManager.getPoiStore().getPoiQuery().getPoiOrigin());
        if (poiLatLng == null) {
            Crashlytics.logException(new IllegalArgumentException("poiOrigin is null on PoiDetailsQueryEntity"));
            return;
        }


        calculateRoute(poiLatLng);
    }

    /**
     * Checks permission first and emits permissionRequest without going further. With permission
     * but no last fix, it prompts for settings only when location is off; otherwise it does
     * nothing.
     */
    private void calculateRoute(LatLng poiLatLng) {
        if (!stateManager.getLocationSettingsStore().hasLocationPermission()) {
            permissionRequest.setValue(true);
            return;
        }

        Location lastLocation = stateManager.getLocationStore().getLastLocation();

        if (lastLocation != null) {
            Double bearing = null;
            // Location.getSpeed is in metres per second, so bearing is used only above 5 m/s (18
            // km/h). Slower fixes send a null bearing.
            if (lastLocation.hasBearing() && lastLocation.getSpeed() > 5.0f)
                bearing = (double) lastLocation.getBearing();
            Float bearingAccuracy = null;
            // Bearing accuracy is only available from API 26, so older devices leave it null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    lastLocation.hasBearingAccuracy()) {
                bearingAccuracy = lastLocation.getBearingAccuracyDegrees();
            }

            analytics.logNavigationRequested("details");

            RoutingDataEntity routingData;
            // Voice id and version are added to the route request only when a voice is selected.
            androidx.collection.ArrayMap<String, String> extraParams = new androidx.collection.ArrayMap<>();
            VoiceConfigEntity voiceConfig = stateManager.getVoiceStore().getSelectedVoice();
            if (voiceConfig != null) {
                extraParams.put("voice_id", String.valueOf(voiceConfig.getId()));
                extraParams.put("voice_version", String.valueOf(voiceConfig.getVersion()));
            }

            // bearing accuracy falls back to 90 degrees when the device doesn't report it
            routingData = new RoutingDataEntity(stateManager.getLocationStore().getCurrentPoint(), geoMapper.fromLatLng(poiLatLng), bearing, bearingAccuracy != null ? (double) bearingAccuracy : 90, extraParams);
            routingUseCase.requestRoute(routingData, disposables);
        } else {

            if (!stateManager.getLocationSettingsStore().getLocationSettings().isLocationEnabled()) {
                locationSettingsRequest.setValue(true);
            }
        }
    }

    /**
     * Ignores the tap unless the loaded details have at least one full-size image.
     */
    public void selectImage(int position) {
        if (stateManager.getPoiStore().getPoiDetails() == null ||
                stateManager.getPoiStore().getPoiDetails().getImages() == null ||
                stateManager.getPoiStore().getPoiDetails().getImages().getFull() == null ||
                stateManager.getPoiStore().getPoiDetails().getImages().getFull().size() == 0)
            return;

        poiUseCase.selectImage(position);
    }

    /**
     * Expects a current query with an origin, since latitude and longitude are read from it
     * directly. The favorite is stored with a null id and linked to the poi by its poi id.
     */
    public void saveFavorite(String favoritePlaceName, Integer favoritePlaceCategory) {
        PoiDetailsQueryEntity q = stateManager.getPoiStore().getPoiQuery();
        FavoritePlacesEntity favoritePlacesEntity = new FavoritePlacesEntity(null, favoritePlaceName,
                q.getPoiOrigin().getLatitude(),
                q.getPoiOrigin().getLongitude(),
                favoritePlaceCategory, q.getPoiId(), null);
        favoritePlacesUseCase.addFavoritePlace(favoritePlacesEntity);
        analytics.logFavoriteAdded("POI");
        analytics.logPoiAddedToFavorites(q.getPoiId());
    }

    /**
     * Inner class whose state picks the button label resource; any state other than the two
     * constants falls back to turn_gps_on.
     */
    public class ActionLabel {

        public static final int NAVIGATE_MODE = 2;
        public static final int TURN_GPS_ON = 1;

        public int state;

        public ActionLabel(int state) {
            this.state = state;
        }

        public int getLabelRes() {
            switch (state) {
                case TURN_GPS_ON:
                    return R.string.turn_gps_on;
                case NAVIGATE_MODE:
                    return R.string.navigate;
                default:
                    return R.string.turn_gps_on;
            }
        }
    }

}
