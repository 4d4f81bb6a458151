/*
 * Reacts to map camera moves by loading indoor building data and deciding which building's details
 * to show and which floor to select, dispatching each result as an action through the base action
 * creator. onCameraChanged reads the cached collection from appState's indoor store; when zoom is
 * above 15 and the camera box is not inside the cached box, it clears the cache and requests a new
 * collection for the box on the io scheduler. Results arrive on the Android main thread. Both the
 * immediate path and the request's success path end in updateIndoorState, which finds the building
 * under the point and dispatches show, hide and floor actions.
 */
package indoor;

import app.res.AppComponent;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Point;

import io.reactivex.SingleObserver;

import ir.obredex.domain.entity.indoor.IndoorCollectionEntity;
import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;

import app.data.repository.IndoorRepository;
import app.data.repository.ActionDispatcher;

import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.action.BaseActionCreator;
import app.action.BaladAction;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.reports.GeoUtils2;

public class IndoorPresenter extends BaseActionCreator {


    private final IndoorRepository indoorRepository;
    private final AppComponent appState;

    /**
     * Set before a collection request starts and cleared only in onSuccess or onError, so at most
     * one request is started while it is set.
     */
    private boolean boxPending = false;

    public IndoorPresenter(ActionDispatcher presenter,
                           IndoorRepository indoorRepository,
                           AppComponent appState) {
        super(presenter);
        this.indoorRepository = indoorRepository;
        this.appState = appState;
    }

    private void updateIndoorState(
            double zoom,
            Point point,
            IndoorCollectionEntity indoorsCollection,
            IndoorDetailsEntity indoorsDetail) {
        IndoorDetailsEntity currentDetail =
                indoorsCollection != null ? findDetailsAt(indoorsCollection, point) : null;
        // Zoom must be strictly above the building's minimum zoom: with a minimum of 17, a zoom of
        // exactly 17.0 hides the details.
        boolean hasIndoors = currentDetail != null && zoom > currentDetail.getMinZoom();
        // When the same building is already shown nothing is dispatched, so the floor the user
        // picked is not reset on every small camera move.
        boolean alreadyShowing = indoorsDetail != null && indoorsDetail.equals(currentDetail);
        if (!hasIndoors) {
            hideDetails(indoorsDetail);
            return;
        }
        if (alreadyShowing) {
            return;
        }
        dispatch(new BaladAction<>("ACTION_INDOOR_DETAILS_SHOW", currentDetail));

        // Use the floor last chosen for this building, else its default floor
        Map<String, Integer> map = appState.getIndoorStore().getFloorIndexes();
        Integer floor = map.get(currentDetail.getToken());
        // With no saved entry for the building's token, the default floor is used; a saved index
        // of 2 wins over a default of 0.
        final int desiredFloor = floor == null ? currentDetail.getDefaultFloor() : floor;
        dispatch(new BaladAction<>("ACTION_INDOOR_CHANGE_FLOOR", desiredFloor));

    }

    /**
     * Returns the first building, in collection order, whose bbox contains the point, so
     * overlapping boxes resolve to the earlier entry; returns null when none match.
     */
    private IndoorDetailsEntity findDetailsAt(IndoorCollectionEntity indoorsCollection,
                                              Point point) {
        for (IndoorDetailsEntity indoorDetailsEntity : indoorsCollection.getIndoorsDetail()) {
            if (GeoUtils2.containsPoint(indoorDetailsEntity.getBbox(), point)) {
                return indoorDetailsEntity;
            }
        }

        return null;
    }

    private void hideDetails(IndoorDetailsEntity indoorDetails) {
        // Hide is only dispatched when details were being shown, avoiding redundant actions on
        // every camera move outside buildings.
        if (indoorDetails != null) {
            dispatch(new BaladAction<>("ACTION_INDOOR_DETAILS_HIDE", null));
        }
    }

    /**
     * Dispatches the floor directly; this method does not write to the store's floor index map
     * itself.
     */
    public void changeFloor(int desiredFloor) {
        dispatch(new BaladAction<>("ACTION_INDOOR_CHANGE_FLOOR", desiredFloor));

    }

    public void onCameraChanged(BoundingBox bbox,
                                double zoom, Point point, IndoorDetailsEntity indoorDetails,
                                CompositeDisposable disposable)

    {
        IndoorCollectionEntity mapIndoorCollectionEntity = appState.getIndoorStore().getIndoorCollection();
        boolean zoomed = zoom > 15;
        // A missing cached collection always counts as a mismatch, so the first zoom past 15
        // triggers a load.
        boolean boxMismatch =
                mapIndoorCollectionEntity == null || (!GeoUtils2.isInside(mapIndoorCollectionEntity.getBoundingBox(), bbox));
        // Load indoor data when zoomed in past the loaded area and no request is running
        if (zoomed && boxMismatch && !boxPending) {
            if (mapIndoorCollectionEntity != null) {
                // The cache is cleared and the local reference nulled so the update at the end of
                // this call hides any shown details while the new box loads.
                dispatch(new BaladAction<>("ACTION_INDOOR_BOX_CLEAR", null));
                mapIndoorCollectionEntity = null;
            }
            boxPending = true;

            indoorRepository.getIndoorCollections(bbox)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<IndoorCollectionEntity>() {
                        @Override
                        public void onError(Throwable e) {

                            boxPending = false;
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription with the caller's CompositeDisposable
                            // lets the caller cancel the request.
                            disposable.add(d);
                        }

                        @Override
                        public void onSuccess(IndoorCollectionEntity indoorsCollectionEntity) {
                            dispatch(new BaladAction<>("ACTION_INDOOR_BOX_RECEIVED", indoorsCollectionEntity));
                            // Uses the zoom, point and details captured from the camera event that
                            // started the request, not any later camera position.
                            updateIndoorState(zoom, point, indoorsCollectionEntity, indoorDetails);
                            boxPending = false;
                        }
                    });
        }

        // Runs right away with whatever collection is cached, or null when a reload was just
        // started.
        updateIndoorState(zoom, point, mapIndoorCollectionEntity, indoorDetails);

    }
}
