/*
 * Turns app-navigation intents into typed actions sent through the inherited dispatch. Each method
 * builds one Action with a fixed type string and a payload: an app state, a deep link, a
 * placeholder object or null.
 */
package app.location3;

import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import app.data.repository.ActionDispatcher;

import app.action.BaseActionCreator;
import app.action.Action;

public class AppNavigationActions extends BaseActionCreator {
    public AppNavigationActions(ActionDispatcher ad) {
        super(ad);
    }

    public void initialize() {
        dispatch(new Action<>("ACTION_INITIALIZE", new Object()));
    }

    public void openAppState(AppState state) {
        dispatch(new Action<>("ACTION_OPEN_APP_STATE", state));
    }

    public void openGoNavigation() {
        dispatch(new Action<>("ACTION_OPEN_GO_NAVIGATION", new Object()));
    }

    public void deepLinkReceived(DeepLinkEntity deepLinkEntity) {
        dispatch(new Action<>("ACTION_APP_NAVIGATE_DEEP_LINK_RECEIVED", deepLinkEntity));
    }

    public void consumeDeepLinkNavigation() {
        // Sends null as the payload, where initialize and openGoNavigation send a placeholder
        // object.
        dispatch(new Action<>("ACTION_CONSUME_APP_NAVIGATE_DEEP_LINK", null));
    }

    public void popToInitialState(){
        // Sends a null payload like the deep-link consume action.
        dispatch(new Action<>("ACTION_POP_TO_INITIAL_STATE", null));

    }

    public void backPressed(){
        dispatch(new Action<>("ACTION_BACK_PRESSED",new Object()));
    }

    public void clearStates(){
        dispatch(new Action<>("ACTION_APP_NAVIGATION_CLEAR_STATES", null));
    }

    public void poiSwipeDismissed() {
        // This method and the next differ only in the action type they send.
        dispatch(new Action<>("ACTION_POI_SWIPE_DISMISSED",new Object()));

    }
    public void poiCloseClicked() {
        dispatch(new Action<>("ACTION_POI_CLOSE_CLICKED",new Object()));
    }
}
