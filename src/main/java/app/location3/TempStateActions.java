/*
 * Builds temporary app-state items and dispatches them as actions. Adding and replacing both send
 * the same add-temp-state type, and removal sends a null payload.
 */
package app.location3;

import ir.obredex.domain.store.appnavigation.AppState;

import app.data.repository.ActionDispatcher;
import app.history4.AppStateItem;

import app.action.BaseActionCreator;
import app.action.Action;

public class TempStateActions extends BaseActionCreator {
    public TempStateActions(ActionDispatcher ad) {
        super(ad);
    }

    private void addTempStateInternal(AppStateItem appStateItem){
        dispatch(new Action<>("ACTION_ADD_TEMP_STATE", appStateItem));
    }

    public void addTempState(AppState appState) {
        addTempStateInternal(AppStateItem.createTempState(appState));
    }

    public void replaceTempState(AppState appState,AppState expectedTop) {
        // Sends the same action type as addTempState; the difference lies only in the item, which
        // carries the expected top state as its parent.
        addTempStateInternal(AppStateItem.createTempWithParent(appState, expectedTop));
    }

    public void removeTempState() {
        dispatch(new Action<>("ACTION_REMOVE_TEMP_STATE", null));
    }
}
