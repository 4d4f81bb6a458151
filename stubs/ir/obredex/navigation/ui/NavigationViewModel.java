// Stand-in for src/main/java/ir/obredex/navigation/ui/NavigationViewModel.java, which stays out of the build (written against navigation-module
// classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when that file joins.
package ir.obredex.navigation.ui;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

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

    public LiveData<UpdatedRoute> getRouteUpdateLiveData() { return routeUpdate; }

    public LiveData<Location> getLocationLiveData() { return location; }

    public LiveData<Boolean> getRunning() { return running; }

    /** Whether the instruction list is open (the report panel closes when it opens during a pending reroute). */
    public LiveData<Boolean> retrieveInstructionListVisibilityLiveData() { return instructionListVisible; }

    public LiveData<Boolean> getHasPendingRerouteLiveData() { return hasPendingReroute; }

    public void onRouteUpdated(UpdatedRoute route) { routeUpdate.setValue(route); running.setValue(true); }

    public void onLocation(Location fix) { location.setValue(fix); }

    public void stopNavigation(boolean isChangingConfigurations) {
        if (!isChangingConfigurations) running.setValue(false);
    }
}
