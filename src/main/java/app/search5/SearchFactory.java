package app.search5;

import app.gallery.GalleryActionCreator;

import app.map.PoiImageActionCreator;

import app.res.AppComponent;

import app.data.repository.NavigationRepositories;

import app.location3.AppNavigationActions;

import app.store.FeedbackStateHolder;

import i3.e_2;
import i3.i_2;

/**
 * Field names don't follow their types: clockProvider holds NavigationRepositories, logProvider
 * holds AppNavigationActions, cacheProvider holds GalleryActionCreator.
 */
public final class SearchFactory implements e_2<GalleryViewModel> {
  private final i_2<AppComponent> settingsProvider;

  private final i_2<GalleryActionCreator> cacheProvider;

  private final i_2<FeedbackStateHolder> dataProvider;

  private final i_2<PoiImageActionCreator> mapProvider;

  private final i_2<NavigationRepositories> clockProvider;

  private final i_2<AppNavigationActions> logProvider;

  private SearchFactory(i_2<AppComponent> settingsProvider,
      i_2<GalleryActionCreator> cacheProvider, i_2<FeedbackStateHolder> dataProvider,
      i_2<PoiImageActionCreator> mapProvider, i_2<NavigationRepositories> clockProvider,
      i_2<AppNavigationActions> logProvider) {
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.mapProvider = mapProvider;
    this.clockProvider = clockProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GalleryViewModel get() {
    // Each get() builds a new GalleryViewModel, with arguments in provide's parameter order.
    return provide(settingsProvider.get(), cacheProvider.get(), dataProvider.get(), mapProvider.get(), clockProvider.get(), logProvider.get());
  }

  public static SearchFactory create(i_2<AppComponent> settingsProvider,
      i_2<GalleryActionCreator> cacheProvider, i_2<FeedbackStateHolder> dataProvider,
      i_2<PoiImageActionCreator> mapProvider, i_2<NavigationRepositories> clockProvider,
      i_2<AppNavigationActions> logProvider) {
    return new SearchFactory(settingsProvider, cacheProvider, dataProvider, mapProvider, clockProvider, logProvider);
  }

  public static GalleryViewModel provide(AppComponent component,
      GalleryActionCreator galleryActionCreator, FeedbackStateHolder feedbackStateHolder,
      PoiImageActionCreator poiImageActionCreator, NavigationRepositories navigationRepositories,
      AppNavigationActions appNavigationActions) {
    // Argument order must match the GalleryViewModel constructor exactly.
    return new GalleryViewModel(component, galleryActionCreator, feedbackStateHolder, poiImageActionCreator, navigationRepositories, appNavigationActions);
  }
}
