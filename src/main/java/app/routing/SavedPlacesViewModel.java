/*
 * Turns saved-place UI events into Actions sent through the dispatcher given to BaseActionCreator,
 * each Action pairing a fixed type string with a payload. Most handlers just wrap their argument,
 * or null or Unit.INSTANCE, and dispatch it. The pick-location handlers first build a home, work
 * or custom SavedPlaceEntity from the given coordinates. loadFavoritePreviewData fetches from the
 * SearchRepository and dispatches only on success. onSavedPlacesOpen dispatches and then clears
 * the CacheRepository.
 */
package app.routing;

import timber.log.Timber;

import kotlin.Unit;

import app.action.Action;
import app.action.BaseActionCreator;
import app.history4.AppStateItem;
import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.SearchRepository;

import ir.obredex.domain.entity.FavoritePreviewDataEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class SavedPlacesViewModel extends BaseActionCreator {

  /**
   * Read only by loadFavoritePreviewData.
   */
  private final SearchRepository placesRepository;
  private final SavedPlaceRepository2 actionDispatcher;
  /**
   * Used only by onSavedPlacesOpen to clear the cache.
   */
  private CacheRepository router;

  public SavedPlacesViewModel(ActionDispatcher executor, SearchRepository placesRepository, SavedPlaceRepository2 actionDispatcher, CacheRepository router) {
    // executor is the dispatcher that every dispatch() call in this class goes through.
    super(executor);
    this.placesRepository = placesRepository;
    this.actionDispatcher = actionDispatcher;
    this.router = router;
  }


  public void onFavoritePlaceOpen() {
    // The payload is Unit.INSTANCE rather than null, unlike onClearLocationCandidate; keep
    // whichever form code that handles this type expects.
    dispatch(new Action<>("ACTION_CHOOSE_FAVORITE_PLACE_OPEN", Unit.INSTANCE));
  }

  public void onClearLocationCandidate() {
    dispatch(new Action<>("ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE", null));
  }

  public void onDismissOptionForSavedPlace() {
    dispatch(new Action<>("ACTION_DISMISS_OPTION_FOR_SAVED_PLACE", null));
  }

  public void onForgetPendingCategory() {

    dispatch(new Action<>("ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY", Unit.INSTANCE));
  }

  public void loadFavoritePreviewData() {
    // A successful result is dispatched as the preview-data action. An error dispatches nothing
    // and is only handed to Timber.e.
    placesRepository.getFavoritePreview().subscribe(new SingleObserver<FavoritePreviewDataEntity>() {
      @Override
      public void onSubscribe(Disposable d) {

      }

      @Override
      public void onSuccess(FavoritePreviewDataEntity typedObject) {
        // No scheduler is set in this class, so this dispatch runs on whatever thread
        // getFavoritePreview() emits on.
        dispatch(new Action<>("ACTION_SAVED_PLACE_PREVIEW_DATA_RECEIVED", typedObject));

      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e);
      }
    });
  }


  public void onInitialized(AppStateItem appStateItem) {
    dispatch(new Action<>("ACTION_SAVED_PLACE_INITIALIZED", appStateItem));
  }


  /**
   * entity must be non-null, or reading its latitude throws before anything is dispatched. The
   * payload is a new custom SavedPlaceEntity, not the LatLngEntity itself.
   */
  public void onPickCustomPlaceLocation(LatLngEntity entity) {
    dispatch(new Action<>("ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE", SavedPlaceEntity.Factory.createCustomEntity(entity.getLatitude(), entity.getLongitude())));
  }

  public void onPickHomeLocation(LatLngEntity entity) {
    // Same as the custom case, but the factory builds a home entity from the same two coordinates.
    dispatch(new Action<>("ACTION_PICK_LOCATION_FOR_SAVED_HOME", SavedPlaceEntity.Factory.createHomeEntity(entity.getLatitude(), entity.getLongitude())));

  }

  public void onPickWorkLocation(LatLngEntity entity) {
    dispatch(new Action<>("ACTION_PICK_LOCATION_FOR_SAVED_WORK", SavedPlaceEntity.Factory.createWorkEntity(entity.getLatitude(), entity.getLongitude())));
  }


  /**
   * The int is boxed to an Integer payload, so handlers of this type receive an Integer.
   */
  public void onAddSavedPlaceClicked(int categoryTypeAction) {
    dispatch(new Action<>("ACTION_ADD_SAVED_PLACE_CLICKED", categoryTypeAction));
  }


  public void onBackPressed() {
    dispatch(new Action<>("ACTION_BACK_PRESSED", null));
  }

  public void onCategorySelected(SavedPlaceEntity cat) {
    dispatch(new Action<>("ACTION_SAVED_PLACE_CATEGORY_SELECT", cat));
  }

  public void onCategoryListSelected(SavedPlaceCategoryEntity savedPlaceCategoryEntity) {
    dispatch(new Action<>("ACTION_SAVED_PLACE_LIST_FOR_CATEGORY", savedPlaceCategoryEntity));
  }

  public void onEditCategory() {
    dispatch(new Action<>("ACTION_SAVED_PLACE_EDIT_CATEGORY", null));
  }


  public void onPickPlaceForCategory(SavedPlaceCategoryEntity savedPlaceCategoryEntity) {
    dispatch(new Action<>("ACTION_SAVED_PLACE_PICK_FOR_CATEGORY", savedPlaceCategoryEntity));
  }

  public void onSavedPlacesOpen() {
    // A new Object is the payload, so it is never null. The action is dispatched before clearCache
    // runs, so if clearing throws, the open action has already gone out.
    dispatch(new Action<>("ACTION_SAVED_PLACES_OPEN", new Object()));
    router.clearCache();
  }

  public void onOptionOpened(SavedPlaceEntity place) {
    dispatch(new Action<>("ACTION_OPEN_OPTION_FOR_SAVED_PLACE", place));
  }

  public void onNavigateToPlace(SavedPlaceEntity place) {
    dispatch(new Action<>("ACTION_PICK_LOCATION_GO_NAVIGATE", place));
  }

  public void rememberPendingCategory(SavedPlaceCategoryEntity categoryEntity) {

    // Pairs with onForgetPendingCategory, which dispatches the matching forget action.
    dispatch(new Action<>("ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY", categoryEntity));
  }

  public void onSearchToAddFavoritePlace() {
    dispatch(new Action<>("ACTION_SEARCH_TO_ADD_FAVORITE_PLACE", Unit.INSTANCE));
  }

  public void onSyncSucceeded() {
    // The payload is null, so this action carries nothing beyond its type.
    dispatch(new Action<>("ACTION_SAVED_PLACE_SYNC_SUCCEED", null));

  }
}
