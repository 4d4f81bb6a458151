/*
 * Ends a user session and reloads account data. logout first disconnects the CommuneRepository and
 * clears the session and its cache synchronously, then calls the repository logout off the main
 * thread. Only when that call completes does it dispatch the logout action, hand the caller's
 * disposable set to SettingsActor, refetch the account and reset tracked data. fetchAccountDetails
 * is also called by LoginPresenter after authentication, and its flag picks which
 * retrieved-details action is dispatched.
 */
package app.login;

import app.action.Action;
import app.action.UseCase;

import app.data.repository.ActionDispatcher;
import app.data.repository.CommuneRepository;
import analytics.SessionSyncRepository;
import analytics.UserAccountRepository;

import app.offline.SettingsActor;

import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ir.obredex.domain.entity.useraccount.UserAccountEntity;

import session.SessionManager;

public class LogoutPresenter extends UseCase {

  private final UserAccountRepository authRepository;
  private final CommuneRepository settingsRepository;
  private final SettingsActor profileRepository;

  private final SessionManager sessionManager;

  private final SessionSyncRepository analyticsTracker;

  public LogoutPresenter(ActionDispatcher dispatcher, UserAccountRepository authRepository, CommuneRepository settingsRepository, SettingsActor profileRepository, SessionManager sessionManager, SessionSyncRepository analyticsTracker) {
    super(dispatcher);
    this.authRepository = authRepository;
    this.settingsRepository = settingsRepository;
    this.profileRepository = profileRepository;
    this.sessionManager = sessionManager;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * Local state is cleared before the remote call, so it stays cleared whatever that call does.
   * The observer neither stores its subscription nor reacts to errors, so a failed remote logout
   * dispatches nothing.
   */
  public void logout(final CompositeDisposable disposables) {
    settingsRepository.disconnect();
    sessionManager.clearSession();
    sessionManager.clearCache();
    authRepository
            .logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new CompletableObserver() {
                      @Override
                      public void onSubscribe(Disposable d) {}

                      @Override
                      public void onComplete() {
                        execute(new Action<>("ACTION_USER_ACCOUNT_LOGOUT", null));
                        profileRepository.addDisposable(disposables);
                        // Passing the set here ties the refetch to the caller's lifetime, unlike
                        // the post-login fetch, which passes null.
                        fetchAccountDetails(false, disposables);
                        analyticsTracker.resetLocalData();
                      }

                      @Override
                      public void onError(Throwable e) {}
                    });
  }

  /**
   * A null set is allowed; the subscription is then held by no set and cannot be cancelled through
   * one. afterLogin true dispatches the after-login details action, false the plain one.
   */
  public void fetchAccountDetails(final boolean afterLogin, final CompositeDisposable disposables) {

    authRepository
            .getCurrentAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new SingleObserver<UserAccountEntity>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                        if (disposables != null) disposables.add(d);
                      }

                      @Override
                      public void onSuccess(UserAccountEntity userAccountEntity) {
                        if (afterLogin) {
                          execute(new Action<>("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN", userAccountEntity));
                        } else {
                          execute(new Action<>("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED", userAccountEntity));
                        }
                      }

                      @Override
                      public void onError(Throwable e) {
                        // Failures only print the stack trace; no action is dispatched.
                        e.printStackTrace();
                      }
                    });
  }


}
