/*
 * Builds PoiQuestionsViewModel from seven providers. create captures the providers, get() resolves
 * all seven and passes them positionally to newInstance, which forwards them unchanged to the view
 * model constructor. The factory keeps no state beyond the providers and caches nothing, so each
 * get() yields a new view model whose collaborators are whatever the providers return at that
 * moment.
 */
package app.poi.questions;

import app.domain.PoiQuestionAction;

import app.res.AppComponent;

import dagger.internal.Provider;

import app.geo.StringResolver;

import app.location3.AppNavigationActions;

import app.store.PoiQuestionStateHolder;
import app.store.UserSessionState;

import app.login.ProfileActor;

public final class ServiceFactory implements dagger.internal.Factory<PoiQuestionsViewModel> {
  private final Provider<AppComponent> appComponent;

  private final Provider<PoiQuestionStateHolder> poiQuestionStateHolder;

  private final Provider<PoiQuestionAction> poiQuestionAction;

  private final Provider<ProfileActor> profileActor;

  private final Provider<AppNavigationActions> appNavigationActions;

  private final Provider<StringResolver> stringResolver;

  private final Provider<UserSessionState> userSessionState;

  /**
   * Private, so create is the only entry point; the fields are assigned without null checks, so a
   * null provider fails only later, inside get().
   */
  private ServiceFactory(Provider<AppComponent> appComponent,
      Provider<PoiQuestionStateHolder> poiQuestionStateHolder,
      Provider<PoiQuestionAction> poiQuestionAction, Provider<ProfileActor> profileActor,
      Provider<AppNavigationActions> appNavigationActions, Provider<StringResolver> stringResolver,
      Provider<UserSessionState> userSessionState) {
    this.appComponent = appComponent;
    this.poiQuestionStateHolder = poiQuestionStateHolder;
    this.poiQuestionAction = poiQuestionAction;
    this.profileActor = profileActor;
    this.appNavigationActions = appNavigationActions;
    this.stringResolver = stringResolver;
    this.userSessionState = userSessionState;
  }

  @Override
  public PoiQuestionsViewModel get() {
    // Providers are resolved left to right, in the same order as the constructor parameters; an
    // exception from one stops resolution and no view model is created.
    return newInstance(
        appComponent.get(),
        poiQuestionStateHolder.get(),
        poiQuestionAction.get(),
        profileActor.get(),
        appNavigationActions.get(),
        stringResolver.get(),
        userSessionState.get());
  }

  public static ServiceFactory create(Provider<AppComponent> appComponent,
      Provider<PoiQuestionStateHolder> poiQuestionStateHolder,
      Provider<PoiQuestionAction> poiQuestionAction, Provider<ProfileActor> profileActor,
      Provider<AppNavigationActions> appNavigationActions, Provider<StringResolver> stringResolver,
      Provider<UserSessionState> userSessionState) {
    // All seven Provider type arguments differ and generics are invariant, so passing two
    // providers in swapped positions fails to compile.
    return new ServiceFactory(appComponent, poiQuestionStateHolder, poiQuestionAction, profileActor, appNavigationActions, stringResolver, userSessionState);
  }

  /**
   * Public so callers holding every dependency can skip the providers; it adds nothing and simply
   * forwards its seven arguments.
   */
  public static PoiQuestionsViewModel newInstance(AppComponent appComponent,
      PoiQuestionStateHolder poiQuestionStateHolder, PoiQuestionAction poiQuestionAction,
      ProfileActor profileActor, AppNavigationActions appNavigationActions,
      StringResolver stringResolver, UserSessionState userSessionState) {
    return new PoiQuestionsViewModel(appComponent, poiQuestionStateHolder, poiQuestionAction, profileActor, appNavigationActions, stringResolver, userSessionState);
  }
}
