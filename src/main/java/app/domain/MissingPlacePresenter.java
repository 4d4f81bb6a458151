/*
 * Turns missing-place screen events into StoreActions sent through the inherited dispatch. Most
 * methods dispatch at once, with their argument or a null as payload. The two location-picked
 * handlers first fetch a session token on the io scheduler. Back on the main thread, they pack the
 * device's public unique id, the version string, the API key and the header-formatted token into
 * an AddEditMissingPlaceInitializerObject. The add flow reads coordinates from a location it
 * expects to be non-null, and the edit flow chooses between two action types by isBundle.
 */
package app.domain;

import android.text.TextUtils;

import analytics.DeviceInfo;

import app.action.BaseActionCreator;
import app.action.StoreAction;

import app.data.repository.ActionDispatcher;
import app.data.repository.BuildConfigProvider;
import app.data.repository.UserAccountApi;

import io.reactivex.SingleObserver;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.SessionToken;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.poi.ralnorix.AddEditMissingPlaceInitializerObject;

import java.util.Locale;

public class MissingPlacePresenter extends BaseActionCreator {
  /**
   * Source of the session token read by both location-picked handlers; nothing is cached here, so
   * each pick requests a new token.
   */
  private final UserAccountApi sessionStore;

  /**
   * Supplies the public unique id placed first in each initializer object.
   */
  private final DeviceInfo placeLocator;

  /**
   * Build values: the version name and code for getVersionedName and the API key for getAuthority.
   */
  private final BuildConfigProvider configuration;

  /**
   * The dispatcher is handed to BaseActionCreator, whose dispatch() every method here calls; the
   * other three are kept only to fill initializer objects.
   */
  public MissingPlacePresenter(ActionDispatcher dispatcher, UserAccountApi sessionStore,
      DeviceInfo placeLocator, BuildConfigProvider configuration) {
    super(dispatcher);
    this.sessionStore = sessionStore;
    this.placeLocator = placeLocator;
    this.configuration = configuration;
  }

  /**
   * Version name alone, used as the part before the slash in getVersionedName.
   */
  private String getBaseName() {
    return configuration.getVersionName();
  }

  private String getVersionedName() {
    // Joins version name and code. Example: "3.1" and 42 give "3.1/42". Locale.US keeps the digits
    // ASCII whatever the device locale.
    return String.format(Locale.US, "%s/%d", new Object[]{getBaseName(),(configuration.getVersionCode())});
  }

  /**
   * The API key is sent as the channel authority in each initializer object.
   */
  private String getAuthority() {
    return configuration.getApiKey();
  }

  public void consumeAddEditDeepLink() {
    // Dispatched with a null payload.
    StoreAction deepLinkConsumed = new StoreAction<>("ACTION_CONSUME_ADD_EDIT_MISSING_PLACE_DEEP_LINK",null);
    dispatch(deepLinkConsumed);
  }

  /**
   * Passes the deep link entity through unchanged and makes no token request.
   */
  public void onAddEditDeepLinkReceived(OpenBaladDeepLinkEntity.OpenAddEditMissingPlace openAddEditMissingPlace) {
    StoreAction deepLinkReceived = new StoreAction<>("ACTION_ADD_EDIT_MISSING_PLACE_DEEP_LINK_RECEIVED",openAddEditMissingPlace);
    dispatch(deepLinkReceived);
  }

  /**
   * isSessionValid lets a caller with a known valid session go ahead even when the fetched token
   * has an empty part; missingPlaceLocation must be non-null because its coordinates are read
   * without a check.
   */
  public void onAddLocationPickedForInitialize(final LatLngEntity missingPlaceLocation,
      final boolean isSessionValid) {
    // A failed token fetch dispatches an error action carrying the throwable.
    this.sessionStore.getSessionToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SessionToken>() {
      @Override
      public void onSuccess(SessionToken sessionToken) {
        // True only when both the access token and the token type are non-empty.
        boolean mustLogin = !TextUtils.isEmpty(sessionToken.getAccessToken()) && !TextUtils.isEmpty(sessionToken.getTokenType());

        // Nothing is dispatched when the session is invalid and either token part is empty.
        if (!isSessionValid && !mustLogin) {
          // This is thrown from onSuccess rather than passed to onError, so the error action below
          // is not dispatched for it.
          throw new IllegalStateException("Login required to add missing place, force user to log in");
        }
        String placeLocatorTag = MissingPlacePresenter.this.placeLocator.getPublicUniqueId();
        String channelId = MissingPlacePresenter.this.getVersionedName();
        String channelAuthority = MissingPlacePresenter.this.getAuthority();
        String accessToken = sessionToken.getHeaderFormattedAccessToken();
        // Primitive doubles: a null location fails here with NullPointerException, whereas the
        // edit flow can carry null coordinates.
        double longitude = missingPlaceLocation.getLongitude();
        double latitude = missingPlaceLocation.getLatitude();
        // true selects the add flow. The place id and the OSM id are null because there is no
        // place yet.
        AddEditMissingPlaceInitializerObject initializerObject = new AddEditMissingPlaceInitializerObject(placeLocatorTag,channelId, channelAuthority, accessToken, true, longitude, latitude, null, null);
        // Reached only once a token was fetched and the login check passed.
        StoreAction pickLocationForInitialize = new StoreAction<>("ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE",initializerObject);
        MissingPlacePresenter.this.dispatch(pickLocationForInitialize);
      }
      @Override
      public void onError(Throwable e) {
        StoreAction initializeError = new StoreAction<>("ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE_ERROR",e);
        MissingPlacePresenter.this.dispatch(initializeError);
      }

      // The disposable is ignored, so this request cannot be cancelled from here.
      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
      }
    });
  }

  /**
   * editMissingPlaceLocation may be null but isBundle must not be; editMissingPlaceId and osmId go
   * into the initializer object unchanged.
   */
  public void onEditLocationPicked(final String editMissingPlaceId, final LatLngEntity editMissingPlaceLocation, final String osmId, final Boolean isBundle, final boolean isSessionValid) {
    this.sessionStore.getSessionToken().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SessionToken>() {
      @Override
      public void onSuccess(SessionToken sessionToken) {
        // Boxed flag starting true; it turns false when either token part is empty, for example an
        // empty token type with a non-empty access token.
        Boolean areTokensValid = true;
        // Same token check as the add flow.
        if (TextUtils.isEmpty(sessionToken.getAccessToken()) || TextUtils.isEmpty(sessionToken.getTokenType())) {
          areTokensValid = false;
        }
        // The edit flow goes ahead on either a valid session flag or a complete token, the same
        // rule as the add flow.
        if (!isSessionValid && !areTokensValid) {
          throw new IllegalStateException("Login required to add missing place, force user to log in");
        }
        String placeLocatorTag = MissingPlacePresenter.this.placeLocator.getPublicUniqueId();
        String channelId = MissingPlacePresenter.this.getVersionedName();
        String channelAuthority = MissingPlacePresenter.this.getAuthority();
        String accessToken = sessionToken.getHeaderFormattedAccessToken();
        // Coordinates stay null when no location was picked.
        Double dLongitude = null;
        Double dLatitude = null;

        if (editMissingPlaceLocation != null) {
          dLongitude = editMissingPlaceLocation.getLongitude();
          dLatitude = editMissingPlaceLocation.getLatitude();
        }
        // false selects the edit flow, carrying the place id and osmId.
        AddEditMissingPlaceInitializerObject initializerObject = new AddEditMissingPlaceInitializerObject(placeLocatorTag,channelId, channelAuthority, accessToken, false, dLongitude, dLatitude, editMissingPlaceId, osmId);
        // Unboxing a null isBundle throws NullPointerException.
        if (isBundle.booleanValue()) {
          // isBundle true: the edit flow's initialize action.
          StoreAction pickLocationForInitialize = new StoreAction<>("ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE",initializerObject);
          MissingPlacePresenter.this.dispatch(pickLocationForInitialize);
        } else {
          // isBundle false: the same initializer object under the no-contribute-more action type.
          StoreAction storeAction = new StoreAction<>("ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE",initializerObject);
          MissingPlacePresenter.this.dispatch(storeAction);
        }
      }

      @Override
      public void onError(Throwable e) {
        // The raw throwable is the payload, as in the add flow's error action.
        StoreAction editError = new StoreAction<>("ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_ERROR",e);
        MissingPlacePresenter.this.dispatch(editError);
      }

      @Override
      public void onSubscribe(io.reactivex.disposables.Disposable d) {
      }
    });
  }

  /**
   * Unlike onAddLocationPickedForInitialize, no token is fetched: the picked location itself is
   * the payload.
   */
  public void onAddLocationPickedForUpdate(LatLngEntity missingPlaceLocation) {
    StoreAction pickLocationForUpdate = new StoreAction<>("ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE",missingPlaceLocation);
    dispatch(pickLocationForUpdate);
  }

  /**
   * No payload; only the action type tells listeners the web view operation ended.
   */
  public void onWebViewOperationCompleted() {
    StoreAction operationCompleted = new StoreAction<>("ACTION_WEB_VIEW_OPERATION_COMPLETED",null);
    dispatch(operationCompleted);
  }

  /**
   * Null payload, whereas startPickLocationForUpdate sends a focus location.
   */
  public void startPickLocationForInitialize() {
    StoreAction startPickLocation = new StoreAction<>("ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE",null);
    dispatch(startPickLocation);
  }

  /**
   * focusLocation becomes the payload as given; null is not checked.
   */
  public void startPickLocationForUpdate(LatLngEntity focusLocation) {
    StoreAction startPickLocation = new StoreAction<>("ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE",focusLocation);
    dispatch(startPickLocation);
  }
}
