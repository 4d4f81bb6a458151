// Stand-in for src/main/java/ir/obredex/navigation/ui/NavigationViewModel.java, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only, and starts and ends the navigation engine
// (MapboxNavigation, whose NavigationService tracks progress) as the real one does; delete it when that file joins.
package ir.obredex.navigation.ui;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import android.content.Context;

import app.di.factory.NavigationProgressActor;
import app.lanrato.LanraToActor;
import app.navigation.mapper.LanraToMapper;
import app.location.LocationEngineManager;
import app.navigation4.RouteType;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import ir.obredex.domain.entity.location.LocationUsage;
import ir.obredex.navigation.core.navigation.MapboxNavigation;
import java.util.List;
import app.data.repository.MapEventHandler;
import navigation.NavigationHolder;
import navigation.UpdatedRoute;

/**
 * The navigation's route updates and matched fixes, and whether it runs.
 */
public class NavigationViewModel extends ViewModel {
    private final MutableLiveData<UpdatedRoute> routeUpdate = new MutableLiveData<>();
    private final MutableLiveData<Location> location = new MutableLiveData<>();
    private final MutableLiveData<Boolean> running = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> instructionListVisible = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> hasPendingReroute = new MutableLiveData<>(false);
    private final LocationEngineManager locationEngines;
    private final NavigationProgressActor navigationProgressActor;
    private final List<MapEventHandler> storeSubscribers;
    private final LanraToActor lanraToActor;
    private MapboxNavigation navigation;

    public NavigationViewModel(LocationEngineManager locationEngines, NavigationProgressActor navigationProgressActor,
            List<MapEventHandler> storeSubscribers, LanraToActor lanraToActor) {
        this.locationEngines = locationEngines;
        this.lanraToActor = lanraToActor;
        this.navigationProgressActor = navigationProgressActor;
        this.storeSubscribers = storeSubscribers;
    }

    /**
     * Starts the navigation engine (its service) once, on the navigation location engine, and hands the route to
     * the progress engine as a new route and starts pulling the reports near it, as the real view model does.
     */
    public void startNavigation(Context context, DirectionsRoute route) {
        if (navigation == null && route != null) {
            navigationProgressActor.updateRoute(route, RouteType.NEW_ROUTE, 0);
            lanraToActor.startNavigationReportsPull(LanraToMapper::toRequestEntity);
        }
        if (navigation != null) return;
        navigation = new MapboxNavigation(context.getApplicationContext(),
                locationEngines.getLocationEngineForUsage(LocationUsage.NAVIGATION), storeSubscribers);
        NavigationHolder.INSTANCE.setNavigation(navigation);
        navigation.startNavigation();
    }

    public LiveData<UpdatedRoute> getRouteUpdateLiveData() { return routeUpdate; }

    public LiveData<Location> getLocationLiveData() { return location; }

    public LiveData<Boolean> getRunning() { return running; }

    /** Whether the instruction list is open (the report panel closes when it opens during a pending reroute). */
    public LiveData<Boolean> retrieveInstructionListVisibilityLiveData() { return instructionListVisible; }

    public LiveData<Boolean> getHasPendingRerouteLiveData() { return hasPendingReroute; }

    public void onRouteUpdated(UpdatedRoute route) { routeUpdate.setValue(route); running.setValue(true); }

    public void onLocation(Location fix) { location.setValue(fix); }

    public void stopNavigation(boolean isChangingConfigurations) {
        if (isChangingConfigurations) return;
        running.setValue(false);
        if (navigation != null) navigation.endNavigation();
        if (NavigationHolder.INSTANCE.getNavigation() == navigation) NavigationHolder.INSTANCE.clear();
        navigation = null;
    }
}
