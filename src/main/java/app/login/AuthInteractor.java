/*
 * Drives the login flows and reports each stage as a BaladAction through the inherited dispatch.
 * Each public flow dispatches a start action and runs its UserAccountApi call on the io scheduler.
 * It gets the result on the Android main thread and adds the subscription to the caller's
 * CompositeDisposable. Code verification and Google login both end in onAuthSuccess, while phone
 * registration only dispatches its response. Failures not reported as field errors are turned into
 * BaladException payloads by ExceptionMapper.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.ExceptionMapper;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.UserAccountApi;
import app.offline.SettingsActor;
import app.reports.LocalFileValidator;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ir.obredex.domain.entity.ApiErrorEntity;
import ir.obredex.domain.entity.LoginPoint;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.exception.ServerException;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import app.action.BaseActionCreator;
import app.action.BaladAction;

public class AuthInteractor extends BaseActionCreator {
    private final ExceptionMapper authRepository;
    private final UserAccountApi loginRepository;
    private final UserAccountInteractor userAccountInteractor;
    private final SettingsActor analytics;
    private final CacheRepository navigator;
    private final SavedPlaceRepository2 preferences;

    public AuthInteractor(ActionDispatcher dispatcher, ExceptionMapper authRepository, UserAccountApi loginRepository, UserAccountInteractor userAccountInteractor, SettingsActor analytics, CacheRepository navigator, SavedPlaceRepository2 preferences) {
        super(dispatcher);
        this.authRepository = authRepository;
        this.loginRepository = loginRepository;
        this.userAccountInteractor = userAccountInteractor;
        this.analytics = analytics;
        this.navigator = navigator;
        this.preferences = preferences;

    }

    /**
     * Dispatches the success action with the UserAuthEntity first, then resets saved places and
     * clears the cache before refetching the account as an after-login fetch. Next it reloads
     * settings inside the caller's composite, and last it reports whether the account was newly
     * created.
     */
    private void onAuthSuccess(CompositeDisposable disposables, UserAuthEntity userAuthEntity) {
        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_AUTH_SUCCESS", userAuthEntity));
        // Refresh any cached items
        preferences.resetPlaces();
        navigator.clearCache();
        // Null as the composite means this fetch is not tracked, so disposing the caller's
        // disposables does not cancel it.
        userAccountInteractor.fetchUserAccount(true, null);
        analytics.loadSettings(disposables);
        navigateAfterAuth(userAuthEntity.isCreated());
    }

    /**
     * Only reports to the SettingsActor: onUserCreated for a newly created account, onUserLoggedIn
     * otherwise.
     */
    private void navigateAfterAuth(boolean isCreated) {
        if (isCreated) {
            analytics.onUserCreated();
        } else {
            analytics.onUserLoggedIn();
        }
    }

    /**
     * Exchanges the token and verification code for a UserAuthEntity; the start action carries the
     * code as its payload.
     */
    public void authenticate(final String token, final String verificationCode, final CompositeDisposable disposables) {
        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_AUTH", verificationCode));

        loginRepository.login(token, verificationCode).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserAuthEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

                // Registering the Disposable lets whoever owns the composite cancel the request;
                // callbacks then run on the main thread, where dispatch is called.
                disposables.add(d);
            }

            @Override
            public void onSuccess(UserAuthEntity userAuthEntityMapperImpl) {
                onAuthSuccess(disposables, userAuthEntityMapperImpl);
            }

            @Override
            public void onError(Throwable throwable) {
                // A ServerException whose API error has non-empty text becomes a field error
                // carrying that text and returns early. Any other failure, including a
                // ServerException without usable text, is mapped by ExceptionMapper and dispatched
                // as a code error.
                if (throwable instanceof ServerException) {
                    ApiErrorEntity apiError = ((ServerException) throwable).getApiErrorEntity();
                    if (apiError != null && !LocalFileValidator.isEmpty(apiError.getError())) {
                        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR", apiError.getError()));
                        return;
                    }
                }
                BaladException baladException = authRepository.toBaladException(throwable);
                dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_CODE_ERROR", baladException));
            }
        });
    }

    /**
     * Registers the phone number: loginPoint is the start payload and the UserLoginResponse the
     * success payload. Errors follow the same field-error rule as authenticate, under the login
     * field error and phone error actions.
     */
    public void loginWithPhone(final String phone, @LoginPoint final int loginPoint, final CompositeDisposable disposables) {
        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGIN", loginPoint));

        loginRepository.register(phone).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<UserLoginResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

                disposables.add(d);
            }

            @Override
            public void onSuccess(UserLoginResponse loginResponse) {
                dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGIN_SUCCESS", loginResponse));
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ServerException) {
                    ApiErrorEntity apiError = ((ServerException) e).getApiErrorEntity();
                    if (apiError != null && !LocalFileValidator.isEmpty(apiError.getError())) {
                        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR", apiError.getError()));
                        return;
                    }
                }
                BaladException baladException = authRepository.toBaladException(e);
                dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_PHONE_ERROR", baladException));

            }
        });
    }

    /**
     * Sends indexCode to requestAuthCode; success shares onAuthSuccess with authenticate.
     */
    public void loginWithGoogle(String indexCode, @LoginPoint int loginPoint, final CompositeDisposable disposables) {
        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGIN", loginPoint));

        loginRepository.requestAuthCode(indexCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserAuthEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(UserAuthEntity userAuthEntityMapperImpl) {
                        onAuthSuccess(disposables, userAuthEntityMapperImpl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other flows there is no field-error branch: every failure,
                        // server errors included, is mapped and sent as the Google error action.
                        dispatch(new BaladAction<>("ACTION_GOOGLE_LOGIN_ERROR", authRepository.toBaladException(e)));
                    }
                });
    }

    public void openLoginPage() {
        // The payload is null; the action type alone carries the meaning.
        dispatch(new BaladAction<>("ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN", null));
    }

}
