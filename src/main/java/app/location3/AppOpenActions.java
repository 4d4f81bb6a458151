/*
 * Dispatches one app-open action with a placeholder payload through the inherited dispatch.
 */
package app.location3;

import app.data.repository.ActionDispatcher;

import app.action.BaseActionCreator;
import app.action.Action;

public class AppOpenActions extends BaseActionCreator {
    public AppOpenActions(ActionDispatcher ad) {
        super(ad);
    }

    public void openApp() {
        dispatch(new Action<>("ACTION_APP_OPEN", new Object()));
    }
}
