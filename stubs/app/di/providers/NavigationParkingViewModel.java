// Stand-in for src/main/java/app/di/providers/NavigationParkingViewModel.kt, which stays out of the build (its actor, adapters and view model are
// written against classes the tree doesn't hold). Written from NavigationActivity's calls only; delete it when
// that file joins.
package app.di.providers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The parking banner of the navigation screen.
 */
public class NavigationParkingViewModel extends ViewModel {
    private final MutableLiveData<NavigationParkingViewState> state = new MutableLiveData<>(new NavigationParkingViewState());

    public LiveData<NavigationParkingViewState> getState() { return state; }
}
