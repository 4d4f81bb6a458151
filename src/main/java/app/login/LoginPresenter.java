/*
 * Drives three login flows against the account repository: username and password, phone, and a
 * Google token. Each flow first dispatches a start action, runs the repository call on the IO
 * scheduler, delivers the result on the Android main thread, and registers the subscription in the
 * caller's CompositeDisposable. Errors become dispatched actions: in the password and phone flows
 * a ServerException with non-empty error text becomes a field-error action, and anything else is
 * mapped to a BaladException. Successful password and Google logins share onAuthSuccess, which
 * resets tracked data, refetches account details and opens onboarding or home.
 */
package app.login;

import app.action.Action;
import app.action.UseCase;

import app.data.repository.ActionDispatcher;
import analytics.ExceptionMapper;
import analytics.SessionSyncRepository;
import analytics.UserAccountRepository;

import app.offline.SettingsActor;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.obredex.domain.entity.ApiErrorEntity;
import ir.obredex.domain.entity.LoginPoint;
import ir.obredex.domain.entity.exception.BaladException;
import ir.obredex.domain.entity.exception.ServerException;
import ir.obredex.domain.entity.useraccount.UserAuthEntity;
import ir.obredex.domain.entity.useraccount.UserLoginResponse;

import util.StringUtils;

public class LoginPresenter extends UseCase {

  private final ExceptionMapper errorMapper;
  private final UserAccountRepository authRepository;
  private final SettingsActor view;

  private final LogoutPresenter accountPresenter;

  private final SessionSyncRepository analyticsTracker;

  public LoginPresenter(ActionDispatcher dispatcher, ExceptionMapper errorMapper, UserAccountRepository authRepository, LogoutPresenter accountPresenter, SettingsActor view, SessionSyncRepository analyticsTracker) {
    super(dispatcher);
    this.errorMapper = errorMapper;
    this.authRepository = authRepository;
    this.accountPresenter = accountPresenter;
    this.view = view;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * The start action carries the username and is dispatched before the asynchronous call, so
   * listeners react before any result arrives.
   */
  public void loginWithPassword(final String username, final String password, final CompositeDisposable disposables) {
    execute(new Action<String>("ACTION_USER_ACCOUNT_AUTH", username));
    authRepository
            .login(username, password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new SingleObserver<UserAuthEntity>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                        // Adding the subscription to the caller's set lets the caller cancel the
                        // pending login by disposing that set.
                        disposables.add(d);
                      }

                      @Override
                      public void onSuccess(UserAuthEntity userAccountEntity) {
                        onAuthSuccess(disposables, userAccountEntity);
                      }

                      @Override
                      public void onError(Throwable e) {
                        // A ServerException whose ApiErrorEntity has non-empty error text is
                        // dispatched as a field error and returns early; a ServerException with a
                        // null entity or empty text falls through to the generic mapping below.
                        if (e instanceof ServerException) {
                          ServerException serverException = (ServerException) e;
                          ApiErrorEntity apiErrorEntity = serverException.getApiErrorEntity();
                          if (apiErrorEntity != null && !StringUtils.isEmpty(apiErrorEntity.getError())) {
                            execute(new Action<>("ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR", apiErrorEntity.getError()));
                            return;
                          }
                        }
                        // Every other Throwable is mapped by ExceptionMapper and dispatched as a
                        // code error.
                        BaladException baladException = errorMapper.toBaladException(e);
                        execute(new Action<>("ACTION_USER_ACCOUNT_CODE_ERROR", baladException));
                      }
                    });
  }

  /**
   * Success dispatches the raw UserLoginResponse and does not go through onAuthSuccess, so no
   * navigation or account refetch happens in this flow.
   */
  public void loginWithPhone(String phone, @LoginPoint int loginPoint, final CompositeDisposable disposables) {
    execute(new Action<>("ACTION_USER_ACCOUNT_LOGIN", loginPoint));
    authRepository
            .loginWithToken(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new SingleObserver<UserLoginResponse>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                        disposables.add(d);
                      }

                      @Override
                      public void onSuccess(UserLoginResponse userLoginResponse) {
                        execute(new Action<>("ACTION_USER_ACCOUNT_LOGIN_SUCCESS", userLoginResponse));
                      }

                      @Override
                      public void onError(Throwable e) {
                        // Same split as the password flow, but with the login field-error and
                        // phone-error actions.
                        if (e instanceof ServerException) {
                          ServerException serverException = (ServerException) e;
                          ApiErrorEntity apiErrorEntity = serverException.getApiErrorEntity();
                          if (apiErrorEntity != null && !StringUtils.isEmpty(apiErrorEntity.getError())) {
                            execute(new Action<>("ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR", apiErrorEntity.getError()));
                            return;
                          }
                        }
                        BaladException baladException = errorMapper.toBaladException(e);
                        execute(new Action<>("ACTION_USER_ACCOUNT_PHONE_ERROR", baladException));
                      }
                    });
  }

  /**
   * Unlike the other two flows, every failure here goes straight through ExceptionMapper; server
   * error text is never dispatched as a field error.
   */
  public void loginWithGoogle(String token, @LoginPoint int loginPoint, final CompositeDisposable disposables) {
    execute(new Action<>("ACTION_USER_ACCOUNT_LOGIN", loginPoint));
    authRepository
            .getUserAuth(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new SingleObserver<UserAuthEntity>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                        disposables.add(d);
                      }

                      @Override
                      public void onSuccess(UserAuthEntity userAuthEntity) {
                        onAuthSuccess(disposables, userAuthEntity);
                      }

                      @Override
                      public void onError(Throwable e) {
                        BaladException baladException = errorMapper.toBaladException(e);
                        execute(new Action<>("ACTION_GOOGLE_LOGIN_ERROR", baladException));
                      }
                    });
  }

  /**
   * The success action is dispatched first, then tracked local data is reset and account details
   * are refetched with afterLogin true and a null set, so disposing the caller's set does not
   * cancel that fetch. The caller's set is handed to the view before navigation.
   */
  private void onAuthSuccess(CompositeDisposable disposables, UserAuthEntity userAuthEntity) {
    execute(new Action<>("ACTION_USER_ACCOUNT_AUTH_SUCCESS", userAuthEntity));
    analyticsTracker.resetLocalData();
    accountPresenter.fetchAccountDetails(true, null);
    view.addDisposable(disposables);
    navigateAfterAuth(userAuthEntity.isCreated());
  }

  /**
   * isCreated true opens the onboarding screen; false opens the home screen.
   */
  private void navigateAfterAuth(boolean isCreated) {
    if (isCreated) {
      view.openOnboardingScreen();
    } else {
      view.openHomeScreen();
    }
  }


  /**
   * Only dispatches an action with a null payload; no repository call is made.
   */
  public void openLoginPage() {
    execute(new Action<>("ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN", null));
  }

}
