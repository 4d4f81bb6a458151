/*
 * Presents routing state to the map screen. On each store event it copies routing and map state
 * into LiveData fields for the route list, polyline points, header, selected tab, public-transport
 * detail, markers and error or toast messages. onEvent sends type-20 events to applyRouteState,
 * which branches on the map state's type, and type-200 events to handleState, which branches on
 * the event flag. The constructor pulls the current state once before it registers as an observer,
 * and b() unregisters it. User actions are forwarded to interactors, and their store changes come
 * back through onEvent.
 */
package ir.obredex.presentation.routing;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import android.text.SpannableStringBuilder;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.Restriction;
import com.mapbox.api.directions.v5.models.RouteRestriction;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.obredex.AppContainer;
import ir.obredex.R;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.StoreObserver;
import ir.obredex.domain.action.navigation.NavigationUseCase;
import ir.obredex.domain.action.routing.NavigationInteractor;
import ir.obredex.domain.action.routing.RouteFetcher;
import ir.obredex.domain.action.routing.RoutingInteractor;
import ir.obredex.domain.action.routing.RoutingSession;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RouteResultEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.exception.NearOriginDestinationException;
import ir.obredex.domain.entity.exception.NetworkException;
import ir.obredex.domain.entity.exception.ServerException;
import ir.obredex.domain.entity.pt.PtInstructionEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.PtRouteResultEntity;
import ir.obredex.domain.entity.pt.PtStationEntity;
import ir.obredex.domain.entity.pt.PtStepEntity;
import ir.obredex.domain.entity.pt.PtVehicleStepEntity;
import ir.obredex.domain.entity.pt.PtVersionInfoEntity;
import ir.obredex.domain.entity.pt.PtWalkStepEntity;
import ir.obredex.domain.store.StoreEvent;
import ir.obredex.domain.store.routing.RoutingRepository;
import ir.obredex.domain.util.StringUtils;
import ir.obredex.presentation.ResourceProvider;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.publictransport.detail.PtDetailItem;
import ir.obredex.publictransport.detail.PtDetailItem.PtStepItem;
import ir.obredex.publictransport.detail.PtDetailItem.PtStepsHeaderItem;
import ir.obredex.publictransport.detail.PtDetailItem.PtVehicleItem;
import ir.obredex.publictransport.detail.PtDetailItem.PtWalkItem;
import ir.obredex.publictransport.detail.PtRouteDetail;
import ir.weldazo.PolylineUtils;

import java.util.ArrayList;
import java.util.List;

public class MapRoutesViewModel extends AndroidViewModel implements StoreObserver {

    public SingleLiveEvent<LatLng> destinationLatLng;
    public SingleLiveEvent<String> errorMessage;
    public SingleLiveEvent<Boolean> nearOriginDestination;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Guards startNavigation against repeated calls. Only resetFetching clears it, so the owner
     * must call resetFetching before a later navigation start can take effect.
     */
    private boolean fetching;
    private AppContainer appState;
    private RoutingRepository routingRepository;
    private RouteFetcher routingDataInteractor;
    private final RoutingSession routingSession;
    /**
     * Last header built from a route result. It is kept so that applyRouteState can show it again
     * when the map state returns to type 2, because the other map states overwrite routeHeader
     * with an empty title.
     */
    private RouteTitle currentHeader;
    SingleLiveEvent<DirectionsRoute> selectedRoute;
    SingleLiveEvent<String> toastMessage;
    /**
     * Position in routeItems of the chosen route. Applying a new route result resets it to 0, and
     * selectRoute sets it by looking the route up by reference.
     */
    MutableLiveData<Integer> selectedRouteIndex;
    MutableLiveData<List<DirectionsRoute>> routes;
    MutableLiveData<List<LatLng>> routePoints;
    MutableLiveData<List<RouteSummary>> routeItems;
    MutableLiveData<LatLng> originLatLng;
    MutableLiveData<RouteTitle> routeHeader;
    MutableLiveData<Integer> tabPosition;
    MutableLiveData<PtRouteDetail> ptRouteDetail;
    MutableLiveData<PtVersionInfoEntity> ptVersionInfo;
    private RoutingInteractor routingInteractor;
    private NavigationInteractor navigationInteractor;
    private final ResourceProvider resources;
    private app.auth.DistanceFormatter distanceFormatter;
    private Analytics navigationManager;
    private NavigationUseCase routeSessionManager;
    private GeoMapper latLngMapper;

    MapRoutesViewModel(
        AppContainer appState,
        ResourceProvider resources,
        RoutingRepository routingRepository,
        RoutingInteractor routingInteractor,
        app.auth.DistanceFormatter distanceFormatter,
        Application application,
        Analytics navigationManager, NavigationInteractor
        navigationInteractor,
        NavigationUseCase routeSessionManager,
        RouteFetcher routingDataInteractor,
        GeoMapper latLngMapper,
        RoutingSession routingSession
    ) {

        super(application);
        this.routes = new MutableLiveData<>();
        this.routePoints = new MutableLiveData<>();
        this.routeItems = new MutableLiveData<>();
        this.selectedRouteIndex = new MutableLiveData<>();
        this.errorMessage = new SingleLiveEvent<>();
        this.nearOriginDestination = new SingleLiveEvent<>();
        this.selectedRoute = new SingleLiveEvent<>();
        this.originLatLng = new MutableLiveData<>();
        this.destinationLatLng = new SingleLiveEvent<>();
        this.toastMessage = new SingleLiveEvent<>();
        this.routeHeader = new MutableLiveData<>();
        this.tabPosition = new MutableLiveData<>();
        this.ptRouteDetail = new MutableLiveData<>();
        this.ptVersionInfo = new MutableLiveData<>();
        this.appState = appState;
        this.resources = resources;
        this.routingRepository = routingRepository;
        this.routingInteractor = routingInteractor;
        this.distanceFormatter = distanceFormatter;
        this.navigationManager = navigationManager;
        this.navigationInteractor = navigationInteractor;
        this.routeSessionManager = routeSessionManager;
        this.routingDataInteractor = routingDataInteractor;
        this.latLngMapper = latLngMapper;
        this.routingSession = routingSession;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // handleState runs before applyRouteState so that currentHeader is already built when the
        // type-2 branch shows it again. Both run before addObserver, so the UI starts from the
        // current store values even if no event ever arrives.
        handleState(0);
        applyRouteState(0);
        appState.addObserver(this);
    }

    @Override
    public void onEvent(StoreEvent event) {
        // Event types other than 20 and 200 are ignored. The flag is passed on, but
        // applyRouteState does not use it.
        switch (event.getType()) {
            case 20:
                applyRouteState(event.getFlag());
                break;
            case 200:
                handleState(event.getFlag());
                break;
        }
    }

    private void applyRouteState(int flag) {
        // Branches on the map state's type, not on the flag. Type 2 shows the saved header again
        // and runs a full refresh through handleState(0). Types 13 and 14 each clear the routes
        // and one of the two markers. Any other type only blanks the header.
        switch (appState.getMapStore().getState().getType()) {
            case 2:
                if (currentHeader != null) {
                    routeHeader.a(currentHeader);
                }
                handleState(0);
                break;
            case 13:
                setRouteResult(null);
                routeHeader.a(RouteTitle.empty());
                destinationLatLng.setValue((LatLng) null);
                break;
            case 14:
                setRouteResult(null);
                routeHeader.a(RouteTitle.empty());
                originLatLng.setValue((LatLng) null);
                break;
            default:
                routeHeader.a(RouteTitle.empty());
        }
    }

    private void handleState(int flag) {
        // Flag 0 and any unlisted value take the full-refresh default branch, while flags 1 to 7
        // each update one part of the state. Flag 1 reads the route result without a null check,
        // so it must only come once a result is stored. For example, flag 4 only forwards the
        // store's selected route.
        switch (flag) {
            default:
                updatePtVersion();
                updateTabPosition(appState.getRoutingStore().getTabPosition());
                // originLatLng is only ever set from the store's getDestination() or cleared to
                // null, and destinationLatLng only from getOrigin(). getOrigin() follows the same
                // pairing.
                originLatLng.a(latLngMapper.toLatLng(appState.getRoutingStore().getDestination()));
                // The second marker appears only in map state 2 or 14, with a custom origin that
                // is non-null. Otherwise it is set to null, so switching back to the current
                // location removes it.
                if ((appState.getMapStore().getState().getType() == 2
                    || appState.getMapStore().getState().getType() == 14)
                    && appState.getRoutingStore().hasCustomOrigin()
                    && appState.getRoutingStore().getOrigin() != null) {
                    destinationLatLng.a(latLngMapper.toLatLng(appState.getRoutingStore().getOrigin()));
                } else {
                    destinationLatLng.setValue((LatLng) null);
                }
                // The header is rebuilt only when a result exists; otherwise currentHeader keeps
                // its earlier value. Without a custom origin, the first title is the localized
                // current-location string instead of the result's origin title.
                if (appState.getRoutingStore().getRouteResult() != null) {
                    if (appState.getRoutingStore().hasCustomOrigin()) {
                        currentHeader = RouteTitle.ofOrigin(appState.getRoutingStore().getRouteResult().getOriginTitle(), appState.getRoutingStore().getRouteResult().getDestinationTitle());
                    } else {
                        currentHeader = RouteTitle.ofCurrentLocation(resources.getString(R.string.my_current_location), appState.getRoutingStore().getRouteResult().getDestinationTitle());
                    }
                }
                break;
            case 1:
                showMessage(appState.getRoutingStore().getRouteResult().getMessage());
                if (appState.getRoutingStore().hasCustomOrigin()) {
                    currentHeader = RouteTitle.ofOrigin(appState.getRoutingStore().getRouteResult().getOriginTitle(), appState.getRoutingStore().getRouteResult().getDestinationTitle());
                } else {
                    currentHeader = RouteTitle.ofCurrentLocation(resources.getString(R.string.my_current_location), appState.getRoutingStore().getRouteResult().getDestinationTitle());
                }
                updateTabPosition(appState.getRoutingStore().getTabPosition());
                routeHeader.a(currentHeader);
                break;
            case 2:
                // showRouteError also clears originLatLng. The header is blanked so that the
                // titles of a previous route do not stay on screen after a failure.
                showRouteError(appState.getRoutingStore().getRouteError());
                routeHeader.a(RouteTitle.empty());
                break;
            case 3:
                // Clears the drawn routes, then places the markers again from the store. A null
                // store destination leaves originLatLng unchanged instead of clearing it.
                setRouteResult(null);
                if (appState.getRoutingStore().getDestination() != null) {
                    originLatLng.a(latLngMapper.toLatLng(appState.getRoutingStore().getDestination()));
                }
                if (appState.getRoutingStore().hasCustomOrigin() && appState.getRoutingStore().getOrigin() != null) {
                    destinationLatLng.a(latLngMapper.toLatLng(appState.getRoutingStore().getOrigin()));
                } else {
                    destinationLatLng.setValue((LatLng) null);
                }
                break;
            case 4:
                selectedRoute.a(appState.getRoutingStore().getSelectedRoute());
                break;
            case 5:
                // re-emit the current points so observers redraw them
                routePoints.setValue(routePoints.getValue());
                break;
            case 6:
                updateTabPosition(appState.getRoutingStore().getTabPosition());
                break;
            case 7:
                // Besides refreshing the public-transport version, this flag records an analytics
                // event that routes were shown.
                updatePtVersion();
                navigationManager.routesShown();
                break;
        }
    }

    private void updatePtVersion() {
        PtRouteResultEntity ptRouteResult = appState.getRoutingStore().getPtRouteResult();
        // Null when there is no public-transport result, so observers receive null version info.
        ptVersionInfo.setValue((ptRouteResult != null) ? ptRouteResult.getVersion() : null);
    }

    private void updateTabPosition(int tabPosition) {
        // Tab 0 shows the driving result and tab 2 the selected public-transport route; every
        // other tab clears both. For example, switching from tab 0 to tab 2 publishes null routes
        // and points, an empty item list, and a freshly built PtRouteDetail.
        this.tabPosition.setValue(tabPosition);
        setRouteResult((tabPosition == 0) ? appState.getRoutingStore().getRouteResult() : null);
        setPtRouteDetail((tabPosition == 2) ? appState.getRoutingStore().getSelectedPtRoute() : null);
    }

    private void setPtRouteDetail(PtRouteEntity ptRouteEntity) {
        // The step items are built when the detail is set. A null route publishes null detail
        // instead.
        this.ptRouteDetail.a((ptRouteEntity != null) ? new PtRouteDetail(ptRouteEntity, buildPtSteps(ptRouteEntity.getInstructionEntity())) : null);
    }

    private void showRouteError(BaladException exception) {
        // Near origin and destination raises its own flag instead of a message. Network and server
        // errors take their text from the resource provider, and any other exception, including
        // null, falls back to the no-route text.
        if (exception instanceof NearOriginDestinationException) {
            nearOriginDestination.setValue(true);
        } else if (exception instanceof NetworkException || exception instanceof ServerException) {
            errorMessage.a(resources.getErrorMessage(exception));
        } else {
            errorMessage.a(resources.getString(R.string.no_route_found));
        }
        // Runs for every error kind, so the marker fed from the store destination is removed
        // whenever routing fails.
        originLatLng.setValue((LatLng) null);
    }

    private void showMessage(String message) {
        // Empty messages produce no toast.
        if (!StringUtils.isEmpty(message)) {
            toastMessage.setValue(message);
        }
    }

    private void setRouteResult(RouteResultEntity routeResultEntity) {
        // A new result always resets the selection to the first route. Clearing publishes null
        // routes and null points but an empty item list, and it leaves selectedRouteIndex
        // unchanged.
        if (routeResultEntity != null) {
            routes.setValue(routeResultEntity.getRoutes());
            routeItems.a(buildRouteItems(routeResultEntity.getRoutes()));
            selectedRouteIndex.setValue(0);
            setRoutePoints(routeResultEntity.getRoutes());
        } else {
            routes.setValue((List<DirectionsRoute>) null);
            routeItems.a(buildRouteItems(null));
            setRoutePoints((List<DirectionsRoute>) null);
        }
    }

    /**
     * Builds, in order: a header item from the walk-filtered steps, a start item titled from the
     * first step, one item per walk or vehicle step, and a destination item titled from the last
     * step. An empty step list returns an empty list with no start or destination item. For
     * example, steps [walk, vehicle, vehicle] give header, start, walk, vehicle(group start),
     * vehicle(no group start), destination.
     */
    private List<PtDetailItem> buildPtSteps(PtInstructionEntity ptInstructionEntity) {
        List<PtStepEntity> steps = ptInstructionEntity.getSteps();
        final List<PtDetailItem> ptItems = new ArrayList<>();
        if (steps.isEmpty()) {
            return ptItems;
        }

        ptItems.add(new PtStepsHeaderItem(ptInstructionEntity.getFilteredStepsByWalk()));
        ptItems.add(new PtStepItem(resources.getText(R.string.pt_steps_start), stepTitle(steps.get(0)), true));
        for (int i = 0; i < steps.size(); i++) {
            PtStepEntity step = steps.get(i);
            if (step instanceof PtWalkStepEntity) {
                ptItems.add(new PtWalkItem((PtWalkStepEntity) step));
            } else if (step instanceof PtVehicleStepEntity) {
                // A vehicle item starts a group when it is the first step or when its runtime
                // class differs from the previous step's class. Consecutive vehicle steps of the
                // same class therefore share a group.
                boolean startGroup = (i == 0) || (step.getClass() != steps.get(i - 1).getClass());
                ptItems.add(new PtVehicleItem((PtVehicleStepEntity) step, startGroup, false));
            }
        }
        PtStepEntity last = steps.get(steps.size() - 1);
        ptItems.add(new PtStepItem(resources.getText(R.string.pt_steps_destination), stepTitle(last), false));

        return ptItems;
    }

    /**
     * Walk steps use their own title, and vehicle steps use the name of their first station; the
     * cast requires that station list to be non-empty and to hold PtStationEntity. Any other step
     * type gets an empty title.
     */
    private String stepTitle(PtStepEntity step) {
        if (step instanceof PtWalkStepEntity) {
            return ((PtWalkStepEntity) step).getTitle();
        } else if (step instanceof PtVehicleStepEntity) {
            return ((PtStationEntity) ((PtVehicleStepEntity) step).getStationEntities().get(0)).getName();
        }
        return "";
    }

    private void setRoutePoints(List<DirectionsRoute> directionsRoutes) {
        // Points of all routes are joined into one list. For example, two routes that decode to
        // 120 and 95 points publish 215 points. Null or empty input publishes null.
        if (directionsRoutes != null && !directionsRoutes.isEmpty()) {
            List<LatLng> points = new ArrayList<>();
            for (DirectionsRoute route : directionsRoutes) {
                points.addAll(PolylineUtils.decode(route.geometry()));
            }
            routePoints.setValue(points);
        } else {
            routePoints.setValue((List<LatLng>) null);
        }
    }

    /**
     * Makes one summary per route, in route order, so summary indices match route indices for
     * indexOfRoute. Each summary holds the route, its message, its restriction text, its formatted
     * duration and its formatted distance. Null input gives an empty list.
     */
    private List<RouteSummary> buildRouteItems(List<DirectionsRoute> directionsRoutes) {
        List<RouteSummary> items = new ArrayList<>();
        if (directionsRoutes == null) {
            return items;
        }
        for (int i = 0; i < directionsRoutes.size(); i++) {
            DirectionsRoute route = directionsRoutes.get(i);
            items.add(new RouteSummary(
                    route,
                    route.message(),
                    buildRestrictionText(route.restriction()),
                    com.mapbox.services.android.navigation.v5.i.b.c.a(a(), route.duration().doubleValue()).toString(),
                    distanceFormatter.formatDistance(route.distance().doubleValue()).toString()
            ));
        }
        return items;
    }

    private CharSequence buildRestrictionText(RouteRestriction routeRestriction) {
        // Returns null when a route has no restriction object or its list is null or empty, so
        // only restricted routes carry text.
        if (routeRestriction == null) {
            return null;
        }

        List<Restriction> restrictionList = routeRestriction.restrictions();
        if (restrictionList == null || restrictionList.isEmpty()) {
            return null;
        }

        String restrictionPrefix = resources.getString(R.string.restriction_prefix);
        String restrictionSeparator = resources.getString(R.string.restriction_separator);

        // The prefix is followed by the titles with the separator only between them. For example,
        // titles A, B and C give prefix, A, separator, B, separator, C.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(restrictionPrefix);
        for (int i = 0; i < restrictionList.size(); i++) {
            builder.append(StringUtils.subText(restrictionList.get(i).title(), 0, restrictionList.get(i).title().length()));
            if (i < restrictionList.size() - 1) {
                builder.append(restrictionSeparator);
            }
        }

        return builder;
    }

    @Override
    protected void b() {
        // After the superclass call, it cancels fetches registered through the shared disposables
        // and detaches from the store, so no later events reach this instance.
        super.b();
        disposables.clear();
        appState.removeObserver(this);
    }

    void selectRoute(DirectionsRoute selectedRoute) {
        // The interactor records the selection in the store, and the index is computed locally
        // from routeItems.
        routingInteractor.selectRoute(selectedRoute);
        selectedRouteIndex.setValue(indexOfRoute(selectedRoute));
    }

    private int indexOfRoute(DirectionsRoute directionsRoute) {
        // Matches by reference, so only a route object taken from the current routeItems is found.
        // A route that is not found, or a null list, gives index 0.
        List<RouteSummary> routeItems = this.routeItems.b();

        if (routeItems == null) {
            return 0;
        }

        for (int i = 0; i < routeItems.size(); i++) {
            if (routeItems.get(i).getRoute() == directionsRoute) {
                return i;
            }
        }

        return 0;
    }

    void startNavigation() {
        if (fetching) {
            return;
        }
        fetching = true;
        navigationInteractor.startNavigation();
    }

    void dismissRouteSession() {
        routeSessionManager.cancel();
    }

    public void resetFetching() {
        this.fetching = false;
    }

    public void openNavigation() {
        navigationManager.navigationOpened();
    }

    public void requestRoutes() {
        LatLngEntity origin = appState.getRoutingStore().getOrigin();
        LatLngEntity destination = appState.getRoutingStore().getDestination();
        // Passing disposables ties the fetch to b().
        RoutingDataEntity routingData = new RoutingDataEntity(origin, destination, 0.0, 180.0);
        routingDataInteractor.fetchRoutes(routingData, disposables);
    }

    public void clearRouteData() {
        routingDataInteractor.clear();
    }

    public void refreshRouteData() {
        routingDataInteractor.refresh();
    }

    public void requestRouteFromCurrent() {
        // Unlike requestRoutes, this uses the device location from the location store as the
        // origin and passes null for both numeric fields.
        RoutingDataEntity routingData = new RoutingDataEntity(appState.getLocationStore().getLocation(), appState.getRoutingStore().getDestination(), null, null);
        routingDataInteractor.fetchRoutesFromLocation(routingData, disposables);
    }

    public boolean hasCustomOrigin() {
        return appState.getRoutingStore().hasCustomOrigin();
    }

    void startRoutingSession() {
        routingSession.start();
    }

    public void stopRoutingSession() {
        routingSession.stop();
        navigationManager.routingStopped();
    }

    public void cancelRoute() {
        routeSessionManager.cancel();
    }

    public LatLngEntity getOrigin() {
        return appState.getRoutingStore().getDestination();
    }

}
