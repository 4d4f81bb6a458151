/*
 * Turns saved-places UI events into StoreActions, each a string type plus a payload, and hands
 * them to execute inherited from UseCase. Most methods dispatch at once; loadFavoritePreviewData
 * instead waits on the preview Single and dispatches only on success, and openSavedPlaces also
 * resets the session repository. Payloads differ by action: some are null, some Unit.INSTANCE,
 * some an entity or value.
 */
package app.savedplaces;

import kotlin.Unit;
import logging.Logger;
import app.data.repository.ActionDispatcher;
import analytics.SavedPlacesRepository;
import app.data.repository.SearchRepository;
import analytics.SessionSyncRepository;
import app.action.StoreAction;
import app.action.UseCase;
import io.reactivex.SingleObserver;
import navigation.AppNavigationState;
import io.reactivex.disposables.Disposable;

import ir.obredex.domain.entity.FavoritePreviewDataEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

public class SavedPlacesActionCreator extends UseCase {

    private final SearchRepository savedPlacesDataSource;
    private final SavedPlacesRepository favoritesDataSource;
    private SessionSyncRepository sessionState;

    /**
     * The dispatcher goes to UseCase via super; savedPlacesDataSource, a SearchRepository, backs
     * loadFavoritePreviewData and sessionState backs openSavedPlaces.
     */
    public SavedPlacesActionCreator(ActionDispatcher store, SearchRepository savedPlacesDataSource, SavedPlacesRepository favoritesDataSource, SessionSyncRepository sessionState) {
        super(store);
        this.savedPlacesDataSource = savedPlacesDataSource;
        this.favoritesDataSource = favoritesDataSource;
        this.sessionState = sessionState;
    }

    public void openFavoritePlace() {
        // The payload is Unit.INSTANCE, a non-null marker, whereas the clear and dismiss actions
        // below carry null.
        execute(new StoreAction<>("ACTION_CHOOSE_FAVORITE_PLACE_OPEN", Unit.INSTANCE));
    }

    public void clearLocationCandidate() {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE", null));
    }

    public void dismissOptionForSavedPlace() {
        execute(new StoreAction<>("ACTION_DISMISS_OPTION_FOR_SAVED_PLACE", null));
    }

    public void forgetPendingCategory() {
        execute(new StoreAction<>("ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY", Unit.INSTANCE));
    }

    public void loadFavoritePreviewData() {
        // Each call starts a new subscription, and the Disposable given to onSubscribe is not
        // kept, so nothing here can cancel it.
        savedPlacesDataSource.getFavoritePreviews().subscribe(new SingleObserver<FavoritePreviewDataEntity>() {
            @Override
            public void onSuccess(FavoritePreviewDataEntity o) {
                execute(new StoreAction<>("ACTION_SAVED_PLACE_PREVIEW_DATA_RECEIVED", o));
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged, and no action reaches the store from this path.
                Logger.error(throwable);

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    public void initializeSavedPlaces(AppNavigationState appNavigationState) {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_INITIALIZED", appNavigationState));
    }

    public void pickLocationForCustomPlace(LatLngEntity latLngEntity) {
        // Only latitude and longitude are copied into the custom entity, so any altitude on
        // latLngEntity is dropped, and a null latLngEntity throws here.
        execute(new StoreAction<>("ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE", SavedPlaceEntity.Factory.createCustomEntity(latLngEntity.getLatitude(), latLngEntity.getLongitude())));

    }


    public void pickLocationForHome(LatLngEntity latLngEntity) {
        // The same latitude and longitude copy as the custom case, but through createHomeEntity.
        execute(new StoreAction<>("ACTION_PICK_LOCATION_FOR_SAVED_HOME", SavedPlaceEntity.Factory.createHomeEntity(latLngEntity.getLatitude(), latLngEntity.getLongitude())));
    }


    public void pickLocationForWork(LatLngEntity latLngEntity) {
        // Work variant, and altitude is again not carried over.
        execute(new StoreAction<>("ACTION_PICK_LOCATION_FOR_SAVED_WORK", SavedPlaceEntity.Factory.createWorkEntity(latLngEntity.getLatitude(), latLngEntity.getLongitude())));

    }

    public void addSavedPlaceClicked(int order) {
        // order is boxed into an Integer payload.
        execute(new StoreAction<>("ACTION_ADD_SAVED_PLACE_CLICKED", order));
    }

    public void backPressed() {
        execute(new StoreAction<>("ACTION_BACK_PRESSED", null));
    }

    public void selectCategory(SavedPlaceEntity entity) {
        execute(new StoreAction<SavedPlaceEntity>("ACTION_SAVED_PLACE_CATEGORY_SELECT", entity));
    }

    public void listPlacesForCategory(SavedPlaceCategoryEntity savedPlacePreviews) {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_LIST_FOR_CATEGORY", savedPlacePreviews));
    }

    public void editCategory() {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_EDIT_CATEGORY", null));
    }

    public void pickPlaceForCategory(SavedPlaceCategoryEntity category) {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_PICK_FOR_CATEGORY", category));
    }

    public void openSavedPlaces() {
        // A fresh Object serves as a non-null payload that differs on every call.
        Object o = new Object();
        execute(new StoreAction<>("ACTION_SAVED_PLACES_OPEN", o));
        // The reset happens only after the open action has been handed to execute.
        sessionState.resetLocalData();
    }

    public void openOptionForSavedPlace(SavedPlaceEntity savedPlaceEntity) {
        execute(new StoreAction<>("ACTION_OPEN_OPTION_FOR_SAVED_PLACE", savedPlaceEntity));
    }

    public void goNavigate(SavedPlaceEntity savedPlaceEntity) {
        execute(new StoreAction<>("ACTION_PICK_LOCATION_GO_NAVIGATE", savedPlaceEntity));
    }

    public void rememberPendingCategory(SavedPlaceCategoryEntity categoryEntity) {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY", categoryEntity));
    }

    public void searchToAddFavoritePlace() {
        execute(new StoreAction<>("ACTION_SEARCH_TO_ADD_FAVORITE_PLACE", Unit.INSTANCE));
    }

    public void syncSucceeded() {
        execute(new StoreAction<>("ACTION_SAVED_PLACE_SYNC_SUCCEED", null));
    }
}
