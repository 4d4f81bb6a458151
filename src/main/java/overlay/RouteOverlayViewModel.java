/*
 * Exposes one live route value that observers can read and any holder of the public field can set.
 */
package overlay;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * The route the overlay draws.
 */
public class RouteOverlayViewModel extends ViewModel {
    public final MutableLiveData<DirectionsRoute> route = new MutableLiveData<>();
}
