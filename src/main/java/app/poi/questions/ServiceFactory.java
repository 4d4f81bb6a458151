package app.poi.questions;

import app.domain.PoiQuestionAction;

import app.res.AppComponent;

import i3.i_2;

import app.geo.StringResolver;

import app.location3.AppNavigationActions;

import app.store.PoiQuestionStateHolder;
import app.store.UserSessionState;

import app.login.ProfileActor;

/**
 * Builds a PoiQuestionsViewModel from seven held dependencies. Each get() returns a new instance
 * and asks every holder again.
 */
public final class ServiceFactory implements i3.e_2<PoiQuestionsViewModel> {
  private final i_2<AppComponent> appComponent;

  private final i_2<PoiQuestionStateHolder> poiQuestionStateHolder;

  private final i_2<PoiQuestionAction> poiQuestionAction;

  private final i_2<ProfileActor> profileActor;

  private final i_2<AppNavigationActions> appNavigationActions;

  private final i_2<StringResolver> stringResolver;

  private final i_2<UserSessionState> userSessionState;

  /**
   * This is reached only through create(). Holders are stored unchecked, so a null one fails only
   * when get() runs.
   */
  private ServiceFactory(i_2<AppComponent> appComponent,
      i_2<PoiQuestionStateHolder> poiQuestionStateHolder,
      i_2<PoiQuestionAction> poiQuestionAction, i_2<ProfileActor> profileActor,
      i_2<AppNavigationActions> appNavigationActions, i_2<StringResolver> stringResolver,
      i_2<UserSessionState> userSessionState) {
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
    // Argument order must match newInstance. The seven types are distinct, so a mismatch is a
    // compile error.
    return newInstance(
        appComponent.get(),
        poiQuestionStateHolder.get(),
        poiQuestionAction.get(),
        profileActor.get(),
        appNavigationActions.get(),
        stringResolver.get(),
        userSessionState.get());
  }

  public static ServiceFactory create(i_2<AppComponent> appComponent,
      i_2<PoiQuestionStateHolder> poiQuestionStateHolder,
      i_2<PoiQuestionAction> poiQuestionAction, i_2<ProfileActor> profileActor,
      i_2<AppNavigationActions> appNavigationActions, i_2<StringResolver> stringResolver,
      i_2<UserSessionState> userSessionState) {
    return new ServiceFactory(appComponent, poiQuestionStateHolder, poiQuestionAction, profileActor, appNavigationActions, stringResolver, userSessionState);
  }

  /**
   * This static entry point takes resolved instances and bypasses the holders entirely.
   */
  public static PoiQuestionsViewModel newInstance(AppComponent appComponent,
      PoiQuestionStateHolder poiQuestionStateHolder, PoiQuestionAction poiQuestionAction,
      ProfileActor profileActor, AppNavigationActions appNavigationActions,
      StringResolver stringResolver, UserSessionState userSessionState) {
    return new PoiQuestionsViewModel(appComponent, poiQuestionStateHolder, poiQuestionAction, profileActor, appNavigationActions, stringResolver, userSessionState);
  }
}
