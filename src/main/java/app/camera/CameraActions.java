/*
 * Turns camera events into AppAction objects that are sent through the inherited dispatch method,
 * each tagged with a string action type and carrying the event data as payload. Only
 * saveCameraPosition does more: it first starts an asynchronous write of latitude, longitude and
 * zoom through the config repository. It then dispatches the current camera position without
 * waiting for that write to finish.
 */
package app.camera;

import timber.log.Timber;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.reactivex.CompletableObserver;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.LatLngEntity;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.NavigationRepositories;

import app.action.AppAction;
import app.action.BaseActionCreator;

public class CameraActions extends BaseActionCreator {


    private final AppConfigRepository cameraRepository;
    private NavigationRepositories cameraStore;

    public CameraActions(final ActionDispatcher actionDispatcher, AppConfigRepository cameraRepository, final NavigationRepositories cameraStore) {
        super(actionDispatcher);
        this.cameraRepository = cameraRepository;
        this.cameraStore = cameraStore;
    }

    public void avoidAutoRecenter() {
        // The payload is a fresh empty Object, so this action signals an event and carries no
        // data.
        dispatch(new AppAction<>("ACTION_AVOID_AUTO_RECENTER", new Object()));
    }

    public void cameraBoundsReceived(LatLngBounds latLngBounds) {
        // Treats incoming bounds as not animated, so this is the same as calling
        // cameraBoundsReceivedWithFlag(bounds, false).
        cameraBoundsReceivedWithFlag(latLngBounds, false);
    }

    public void cameraBoundsReceivedWithFlag(LatLngBounds latLngBounds, boolean animated) {
        dispatch(new AppAction<>("ACTION_CAMERA_BOUND_RECEIVED", new kotlin.Pair<>(latLngBounds, animated)));
    }

    public void recenter(LatLngEntity location) {
        dispatch(new AppAction<>("ACTION_RECENTER", location));
    }

    public void lastCameraPositionChanged(CameraPosition cameraPosition) {
        dispatch(new AppAction<>("ACTION_LAST_TIME_CAMERA_POSITION", cameraPosition));
    }

    public void saveCameraPosition(CameraPosition cameraPosition) {
        // The save runs on an RxJava io thread, and onComplete or onError are also called there
        // because no observeOn is applied. A failed save is only logged and does not stop the
        // dispatch below.
        cameraRepository.saveMapCamera(cameraPosition.getLatitude(), cameraPosition.getLongitude(), cameraPosition.getZoom())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        Timber.d("Last camera position saved");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });

        // Runs right after subscribing, so listeners can receive this update before the saved
        // position reaches the repository.
        dispatch(new AppAction<>("ACTION_CURRENT_CAMERA_UPDATE", cameraPosition));
    }

    public void targetCameraUpdated(CameraPosition cameraPosition) {
        dispatch(new AppAction<>("ACTION_TARGET_CAMERA_UPDATE", cameraPosition));
    }
}
