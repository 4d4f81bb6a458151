/*
 * Subscribes once to the FeatureFlagSource's enabled stream and logs the user out through
 * UserAccountInteractor each time it emits true. The CompositeDisposable made in the constructor
 * holds that subscription and is also handed to logout.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.FeatureFlagSource;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.action.BaseActionCreator;

public class SessionRefreshInteractor extends BaseActionCreator {
    private final FeatureFlagSource connectivity;
    private final UserAccountInteractor userAccountInteractor;
    private CompositeDisposable disposables;

    public SessionRefreshInteractor(ActionDispatcher dispatcher, FeatureFlagSource connectivity, UserAccountInteractor userAccountInteractor) {
        super(dispatcher);
        this.connectivity = connectivity;
        this.userAccountInteractor = userAccountInteractor;
        disposables = new CompositeDisposable();
    }

    private void onConnectivityChanged(Boolean connected) throws Exception {
        if (connected) {
            userAccountInteractor.logout(disposables);
        }
    }

    public void refresh() {
        // An empty composite is the only test for an existing subscription, so refresh does
        // nothing once anything has been added; nothing in this class clears it.
        if (disposables.size() == 0) {
            final Disposable subscription = connectivity.observeEnabled()
                    .subscribe(connected -> onConnectivityChanged(connected));
            disposables.add(subscription);
        }
    }
}
