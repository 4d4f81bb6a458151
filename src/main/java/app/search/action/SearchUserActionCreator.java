/*
 * Turns search-screen user events into named AppAction objects and hands each to the inherited
 * execute.
 */
package app.search.action;

import com.mapbox.mapboxsdk.geometry.LatLng;

import app.data.repository.ActionDispatcher;

import app.action.AppAction;
import app.action.UseCase;

public class SearchUserActionCreator extends UseCase {

    public SearchUserActionCreator(ActionDispatcher dispatcher) {
        super(dispatcher);
    }

    public void onBackPressed() {
        // A back press carries no data, so a new plain Object fills the payload slot.
        execute(new AppAction<>("ACTION_BACK_PRESSED", new Object()));
    }

    public void onSearchCameraInitialize(LatLng cameraLatLng) {
        execute(new AppAction<>("ACTION_SEARCH_CAMERA_INITIALIZE", cameraLatLng));
    }


}
