package pip;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Whether the navigation view is ready to be shown in place of the loading view.
 */
public class NavigationStateViewModel extends ViewModel {
    private final MutableLiveData<Boolean> navigationVisible = new MutableLiveData<>(false);

    public LiveData<Boolean> getNavigationVisible() { return navigationVisible; }

    public void setNavigationVisible(boolean visible) { navigationVisible.setValue(visible); }
}
