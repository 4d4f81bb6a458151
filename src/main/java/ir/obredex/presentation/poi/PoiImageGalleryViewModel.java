/*
 * Supplies the gallery screen with the loaded place's full-size image list and the selected image
 * index, both read from the shared poi store. reload and every bus event of type 2000 republish
 * both values. Back presses go to the navigation use case. The constructor registers with the
 * container and onCleared unregisters and disposes.
 */
package ir.obredex.presentation.poi;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.AppContainer;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.usecase.navigation.NavigationUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.presentation.ResourceProvider;

import java.util.Collections;
import java.util.List;

public class PoiImageGalleryViewModel extends AndroidViewModel implements AppEventListener {

    /**
     * Holds an empty list when no details or full images are loaded.
     */
    public MutableLiveData<List<String>> images = new MutableLiveData<>();

    /**
     * Copied from the poi store's selected image index on every refresh.
     */
    public MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();

    private AppContainer stateManager;
    private NavigationUseCase reloadUseCase;

    private CompositeDisposable disposables = new CompositeDisposable();

    private final ResourceProvider exceptionMapper;

    public PoiImageGalleryViewModel(Application application, ResourceProvider exceptionMapper, AppContainer stateManager, NavigationUseCase reloadUseCase) {
        super(application);
        this.exceptionMapper = exceptionMapper;
        this.stateManager = stateManager;
        this.reloadUseCase = reloadUseCase;

        stateManager.register(this);
    }

    public void reload() {
        // The state code is not consulted by updateImages, so -1 just forces a refresh.
        updateImages(-1);
    }

    @Override
    public void onEvent(BusEvent busEvent) {
        switch (busEvent.getType()) {
            case 2000:
                updateImages(busEvent.getState());
                break;
        }
    }

    /**
     * Publishes the same data for any state value. Each refresh re-reads the store and sets both
     * values, images first.
     */
    private void updateImages(int state) {
        List<String> fullImages = Collections.emptyList();

        if (stateManager.getPoiStore().getPoiDetails() != null &&
                stateManager.getPoiStore().getPoiDetails().getImages() != null &&
                stateManager.getPoiStore().getPoiDetails().getImages().getFull() != null) {
            fullImages = stateManager.getPoiStore().getPoiDetails().getImages().getFull();
        }

        images.setValue(fullImages);
        selectedIndex.setValue(stateManager.getPoiStore().getSelectedImageIndex());
    }

    @Override
    protected void onCleared() {
        stateManager.unregister(this);
        disposables.dispose();
        super.onCleared();
    }

    /**
     * Leaves the gallery through the navigation use case.
     */
    public void onBackClicked() {
        reloadUseCase.navigateBack();
    }
}
