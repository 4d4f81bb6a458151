/*
 * Drives a favorite places list. On construction it registers on the AppContainer event bus and
 * asks for favorites to be fetched; a bus event of type 100 with code 3 rebuilds the list from the
 * home, work and other places in the favorites store. Choosing an empty slot remembers its kind
 * and navigates with code 4. A later code-1 event stores the picked location and re-emits that
 * kind, and saveFavoritePlace then saves a place at that position. Choosing a filled slot opens
 * the place, and deleting emits deleteEvent before removal.
 */
package ir.obredex.presentation.favorite;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import timber.log.Timber;
import ir.obredex.AppContainer;
import app.livedata.SingleLiveEvent;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.action.camera.CameraController;
import ir.obredex.domain.action.favorite.FavoritePlaceRemover;
import ir.obredex.domain.action.favorite.FavoritePlacesUseCase;
import ir.obredex.domain.action.favorite.LocationUseCase;
import ir.obredex.domain.action.navigation.NavigationUseCase;
import ir.obredex.domain.action.poi.PoiDetailsUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.FavoritePlacesEntity;
import ir.obredex.domain.entity.LatLngEntity;

import java.util.ArrayList;
import java.util.List;

public class FavoritePlacesViewModel extends ViewModel implements AppEventListener {

    SingleLiveEvent<FavoritePlacesEntity> editEvent;
    SingleLiveEvent<FavoritePlacesEntity> deleteEvent;
    MutableLiveData<List<FavoritePlaceItem>> favoritePlaces = new MutableLiveData<>();
    /**
     * Stays -1 until an empty slot is chosen; it is what setLastPosition re-emits.
     */
    private int selectedKind = -1;
    /**
     * Null until a code-1 event sets it, so saveFavoritePlace must not run before then; only its
     * first two entries are read.
     */
    private double[] lastPosition;
    private LocationUseCase favoritePlacesRepository;
    private FavoritePlacesUseCase favoriteSaver;
    private NavigationUseCase favoriteTracker;
    private CameraController navigator;
    private Analytics favoriteAnalytics;
    private FavoritePlaceRemover favoriteRemover;
    private PoiDetailsUseCase cameraNavigator;
    private AppContainer appComponent;
    SingleLiveEvent<Integer> selectedKindEvent = new SingleLiveEvent<>();


    public FavoritePlacesViewModel(CameraController navigator,
                                   NavigationUseCase navigationUseCase,
                                   LocationUseCase locationUseCase,
                                   FavoritePlacesUseCase favoritePlacesUseCase,
                                   FavoritePlaceRemover favoritePlaceRemover,
                                   PoiDetailsUseCase poiDetailsUseCase,
                                   Analytics analytics, AppContainer appComponent) {
        this.editEvent = new SingleLiveEvent<>();
        this.deleteEvent = new SingleLiveEvent<>();
        this.navigator = navigator;
        this.favoriteTracker = navigationUseCase;
        this.favoritePlacesRepository = locationUseCase;
        this.favoriteSaver = favoritePlacesUseCase;
        this.favoriteRemover = favoritePlaceRemover;
        this.cameraNavigator = poiDetailsUseCase;
        this.favoriteAnalytics = analytics;
        this.appComponent = appComponent;
        // Registration comes before the fetch so that any bus event the fetch produces reaches
        // onEvent.
        appComponent.register(this);
        loadFavorites();
    }

    private void loadFavorites() {
        favoritePlacesRepository.fetchFavorites();
    }


    /**
     * Layout is fixed: a kind-0 slot, a kind-1 slot, every other place in input order, then an
     * empty kind-2 slot. E.g. [X kind 3, H kind 0] gives [0:H, 1:empty, 3:X, 2:empty]. A later
     * kind-0 or kind-1 place overwrites an earlier one in its slot.
     */
    private List<FavoritePlaceItem> buildFavoriteItems(List<FavoritePlacesEntity> list) {
        List<FavoritePlaceItem> favoriteItems = new ArrayList<>();
        favoriteItems.add(new FavoritePlaceItem(0, null));
        favoriteItems.add(new FavoritePlaceItem(1, null));
        for (int i = 0; i < list.size(); i++) {
            FavoritePlacesEntity place = list.get(i);
            if (place.getKind() == 0) {
                favoriteItems.get(0).setPlace(place);
            } else if (place.getKind() == 1) {
                favoriteItems.get(1).setPlace(place);
            } else {
                favoriteItems.add(new FavoritePlaceItem(place.getKind(), place));
            }
        }
        favoriteItems.add(new FavoritePlaceItem(2, null));
        return favoriteItems;
    }

    /**
     * A null place marks an empty slot, which starts an add instead of opening anything.
     */
    public void onFavoriteItemSelected(FavoritePlaceItem favoritePlaceItem) {
        Timber.d("onFavoriteItemSelected() called with: favoritePlaceItem = [" + favoritePlaceItem + "]");

        if (favoritePlaceItem.getPlace() == null) {
            selectedKind = favoritePlaceItem.getKind();
            favoriteAnalytics.logAddFavoriteSelected();
            favoriteTracker.navigate(4);
        } else {
            openFavoritePlace(favoritePlaceItem.getPlace());
        }
    }

    /**
     * Kinds 0 and 1 also emit editEvent, kind 3 also loads POI details for the current session,
     * and every place navigates with code 5 and moves the camera to its coordinates at zoom 16.5.
     */
    private void openFavoritePlace(FavoritePlacesEntity favoritePlace) {
        if (favoritePlace.getKind() == 0 || favoritePlace.getKind() == 1) {
            editEvent.setValue(favoritePlace);
        }

        favoriteTracker.navigate(5);
        if (favoritePlace.getKind() == 3)
            cameraNavigator.loadPoiDetails(favoritePlace.getPoiId(), new LatLngEntity(favoritePlace.getLat(), favoritePlace.getLng()), appComponent.getSessionStore().getSessionId());
        navigator.moveCamera(new CameraPosition(favoritePlace.getLat(), favoritePlace.getLng(), 16.5));
    }

    /**
     * Items without a place are ignored; deleteEvent is emitted before the remover is called.
     */
    public void deleteFavoritePlace(FavoritePlaceItem favoritePlaceItem) {
        Timber.d("deleteFavoritePlace() called with: favoritePlace = [" + favoritePlaceItem + "]");
        if (favoritePlaceItem.getPlace() != null) {
            deleteEvent.setValue(favoritePlaceItem.getPlace());
            favoriteRemover.remove(favoritePlaceItem.getPlace());
        }
    }

    /**
     * Only type-100 events matter; codes other than 1 and 3 are ignored.
     */
    @Override
    public void onEvent(BusEvent busEvent) {
        if (busEvent.getType() == 100) {
            switch (busEvent.getCode()) {
                case 1:
                    setLastPosition(appComponent.getFavoritesStore().getPickedLocation());
                    break;
                case 3:
                    refreshFavorites();
                    break;
            }
        }
    }

    private void refreshFavorites() {
        // Copies the store's other places so that appending home and work does not modify the
        // store's own list.
        List<FavoritePlacesEntity> list = new ArrayList<>(appComponent.getFavoritesStore().getOtherPlaces());
        if (appComponent.getFavoritesStore().getHomePlace() != null) {
            list.add(appComponent.getFavoritesStore().getHomePlace());
        }
        if (appComponent.getFavoritesStore().getWorkPlace() != null) {
            list.add(appComponent.getFavoritesStore().getWorkPlace());
        }
        // postValue, unlike setValue, may be called from any thread.
        favoritePlaces.postValue(buildFavoriteItems(list));
    }

    private void setLastPosition(double[] position) {
        lastPosition = position;
        // Re-emits the kind chosen earlier, or -1 if no empty slot was chosen.
        selectedKindEvent.postValue(selectedKind);
    }

    public void saveFavoritePlace(String title, Integer kind) {
        FavoritePlacesEntity favoritePlace = new FavoritePlacesEntity(null, title, lastPosition[0], lastPosition[1], kind, null, null);
        favoriteSaver.save(favoritePlace);
        favoriteAnalytics.logFavoriteSaved("MANUAL");
    }

    public void showAddPlace() {
        favoriteTracker.navigate(3);
    }

    /**
     * Unregisters the listener registered in the constructor.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        appComponent.unregister(this);
    }
}
