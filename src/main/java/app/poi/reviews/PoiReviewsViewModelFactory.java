/*
 * Supplies PoiReviewsViewModel objects through Dagger's Factory interface from eight providers.
 * create stores them. Each get reads one value from every provider and passes the eight to
 * newInstance, which calls the PoiReviewsViewModel constructor, so each get gives a new view
 * model. The field and parameter names do not follow the types; the declared types and the
 * argument positions are what tie each provider to its constructor parameter.
 */
package app.poi.reviews;

import app.data.repository.NavigationRepositories;

import app.domain.PoiReviewActor;

import app.geo.StringResolver;

import app.login.ProfileActor;

import app.map.PoiImageActionCreator;

import app.res.AppComponent;

import app.store.PoiDetailsState;
import app.store.PoiReviewView;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiReviewsViewModelFactory implements Factory<PoiReviewsViewModel> {

  /**
   * Field to type, in constructor order: contextProvider gives the AppComponent, accountProvider
   * the StringResolver, sessionProvider the PoiDetailsState, settingsProvider the PoiReviewActor,
   * trackerProvider the PoiImageActionCreator, mapProvider the ProfileActor, reporterProvider the
   * PoiReviewView and feedbackProvider the NavigationRepositories.
   */
  private final Provider<AppComponent> contextProvider;

  private final Provider<StringResolver> accountProvider;

  private final Provider<PoiDetailsState> sessionProvider;

  private final Provider<PoiReviewActor> settingsProvider;

  private final Provider<PoiImageActionCreator> trackerProvider;

  private final Provider<ProfileActor> mapProvider;

  private final Provider<PoiReviewView> reporterProvider;

  private final Provider<NavigationRepositories> feedbackProvider;

  private PoiReviewsViewModelFactory(Provider<AppComponent> contextProvider,
      Provider<StringResolver> accountProvider, Provider<PoiDetailsState> sessionProvider,
      Provider<PoiReviewActor> settingsProvider,
      Provider<PoiImageActionCreator> trackerProvider, Provider<ProfileActor> mapProvider,
      Provider<PoiReviewView> reporterProvider,
      Provider<NavigationRepositories> feedbackProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.trackerProvider = trackerProvider;
    this.mapProvider = mapProvider;
    this.reporterProvider = reporterProvider;
    this.feedbackProvider = feedbackProvider;
  }

  public static PoiReviewsViewModelFactory create(Provider<AppComponent> contextProvider,
      Provider<StringResolver> accountProvider, Provider<PoiDetailsState> sessionProvider,
      Provider<PoiReviewActor> settingsProvider,
      Provider<PoiImageActionCreator> trackerProvider, Provider<ProfileActor> mapProvider,
      Provider<PoiReviewView> reporterProvider,
      Provider<NavigationRepositories> feedbackProvider) {
    return new PoiReviewsViewModelFactory(contextProvider, accountProvider, sessionProvider,
        settingsProvider, trackerProvider, mapProvider, reporterProvider, feedbackProvider);
  }

  /**
   * Can be used without providers when all eight values are already built; it does nothing but
   * call the constructor with them in the same order.
   */
  public static PoiReviewsViewModel newInstance(AppComponent context,
      StringResolver account, PoiDetailsState session, PoiReviewActor settings,
      PoiImageActionCreator tracker, ProfileActor map, PoiReviewView reporter,
      NavigationRepositories feedback) {
    return new PoiReviewsViewModel(context, account, session, settings, tracker, map, reporter,
        feedback);
  }

  @Override
  public PoiReviewsViewModel get() {
    // The eight reads run left to right in the same order as newInstance's parameters, and the
    // providers are asked again on every call.
    return newInstance(contextProvider.get(), accountProvider.get(), sessionProvider.get(),
        settingsProvider.get(), trackerProvider.get(), mapProvider.get(), reporterProvider.get(),
        feedbackProvider.get());
  }
}
