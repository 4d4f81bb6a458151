/*
 * Handles logout and account loading, reporting outcomes as BaladActions. logout clears local
 * state at once, then calls the API. Only on success does it dispatch the logout action, reload
 * settings and refetch the account. fetchUserAccount is also called by AuthInteractor after login,
 * with a flag that picks which retrieved action is sent.
 */
package app.login;

import app.contributions.ContributionsViewModel;
import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.CommuneRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.UserAccountApi;
import app.offline.SettingsActor;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.obredex.domain.entity.useraccount.UserAccountEntity;

import app.action.BaseActionCreator;
import app.action.BaladAction;

public class UserAccountInteractor extends BaseActionCreator {
    private final UserAccountApi userRepository;
    private final SavedPlaceRepository2 preferences;
    private final CommuneRepository navigator;
    private final SettingsActor analytics;
    private final ContributionsViewModel connectivity;
    private final CacheRepository authRepository;

    public UserAccountInteractor(ActionDispatcher dispatcher, UserAccountApi userRepository, SavedPlaceRepository2 preferences, CommuneRepository navigator, SettingsActor analytics, ContributionsViewModel connectivity, CacheRepository authRepository) {
        super(dispatcher);
        this.userRepository = userRepository;
        this.preferences = preferences;
        this.navigator = navigator;
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.authRepository = authRepository;
    }

    /**
     * The local clearing runs synchronously before the network call, so saved places,
     * conversations and owner metadata are cleared even when the server logout then fails.
     */
    public void logout(CompositeDisposable disposables) {
        preferences.clearSavedPlaces();
        preferences.refreshSavedPlaces();
        preferences.flushPendingChanges();
        navigator.clearConversations();
        connectivity.consumeOwnerMetadata();
        connectivity.cancelLoading();

        // onSubscribe ignores the Disposable, so disposing the passed composite does not cancel
        // this request; onError does nothing, so no logout action follows a failed call.
        userRepository.logout().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onComplete() {
                dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGOUT", null));
                analytics.loadSettings(disposables);
                // false selects the plain retrieved action, and passing disposables ties this
                // fetch to the caller's composite, unlike the null used after login.
                fetchUserAccount(false, disposables);
                authRepository.clearCache();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * disposable may be null, leaving the request untracked; isAfterLogin only chooses the action
     * type, with the same UserAccountEntity as payload.
     */
    public void fetchUserAccount(final boolean isAfterLogin, final CompositeDisposable disposable) {
        userRepository.getUserAccount().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserAccountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposable != null) {
                    disposable.add(d);
                }
            }

            @Override
            public void onSuccess(UserAccountEntity userAccountEntity) {
                if (isAfterLogin) {
                    dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN", userAccountEntity));
                } else {
                    dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED", userAccountEntity));
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures dispatch nothing; only the stack trace is printed.
                e.printStackTrace();
            }
        });
    }
}
