/*
 * Listens to a boolean state stream and, whenever it emits true, runs the LogoutPresenter logout
 * flow with this presenter's own disposable set, so that work is tracked with the subscription.
 */
package app.login;

import app.action.UseCase;

import app.data.repository.ActionDispatcher;
import analytics.BooleanStateProvider;

import io.reactivex.disposables.CompositeDisposable;

public class AutoLoginPresenter extends UseCase {

    private final BooleanStateProvider settingsRepository;

    private final LogoutPresenter logoutPresenter;

    private CompositeDisposable disposables;

    public AutoLoginPresenter(ActionDispatcher dispatcher, BooleanStateProvider settingsRepository, LogoutPresenter logoutPresenter) {
        super(dispatcher);
        this.settingsRepository = settingsRepository;
        this.logoutPresenter = logoutPresenter;
        this.disposables = new CompositeDisposable();
    }

    public void subscribe() {
        // Subscribes only while the set is empty, so a repeated call after the first subscription
        // adds no second listener.
        if (disposables.size() == 0) {
            disposables.add(settingsRepository.getState()
                    .subscribe(this::onAutoLoginChanged));
        }
    }

    /**
     * The emitted value is unboxed, so it must be non-null; false values are ignored.
     */
    private void onAutoLoginChanged(Boolean isEnabled) throws Exception {
        if (isEnabled) {
            logoutPresenter.logout(disposables);
        }
    }
}
