/*
 * Registers GalleryViewModel with dependency injection. create() stores six providers, and get()
 * calls each one and forwards the values to provide(), which runs the constructor. No value is
 * kept between calls, and provide() can also be used directly with ready objects. The constructor
 * is private, so create() is the only way to get a factory.
 */
package app.search5;

import app.gallery.GalleryActionCreator;

import app.map.PoiImageActionCreator;

import app.res.AppComponent;

import app.data.repository.NavigationRepositories;

import app.location3.AppNavigationActions;

import app.store.FeedbackStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Field names don't follow their types: clockProvider holds NavigationRepositories, logProvider
 * holds AppNavigationActions, cacheProvider holds GalleryActionCreator.
 */
public final class GalleryViewModelFactory implements Factory<GalleryViewModel> {
  /**
   * settingsProvider supplies the AppComponent and comes first. dataProvider supplies
   * FeedbackStateHolder, third, and mapProvider supplies PoiImageActionCreator, fourth.
   */
  private final Provider<AppComponent> settingsProvider;

  private final Provider<GalleryActionCreator> cacheProvider;

  private final Provider<FeedbackStateHolder> dataProvider;

  private final Provider<PoiImageActionCreator> mapProvider;

  private final Provider<NavigationRepositories> clockProvider;

  private final Provider<AppNavigationActions> logProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get(). A null
   * provider only fails there.
   */
  private GalleryViewModelFactory(Provider<AppComponent> settingsProvider,
      Provider<GalleryActionCreator> cacheProvider, Provider<FeedbackStateHolder> dataProvider,
      Provider<PoiImageActionCreator> mapProvider, Provider<NavigationRepositories> clockProvider,
      Provider<AppNavigationActions> logProvider) {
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

  /**
   * Forwards to the private constructor in the same order and resolves no provider.
   */
  public static GalleryViewModelFactory create(Provider<AppComponent> settingsProvider,
      Provider<GalleryActionCreator> cacheProvider, Provider<FeedbackStateHolder> dataProvider,
      Provider<PoiImageActionCreator> mapProvider, Provider<NavigationRepositories> clockProvider,
      Provider<AppNavigationActions> logProvider) {
    return new GalleryViewModelFactory(settingsProvider, cacheProvider, dataProvider, mapProvider, clockProvider, logProvider);
  }

  /**
   * Here the parameter names follow the types rather than the field names. For example,
   * clockProvider's value arrives as navigationRepositories and cacheProvider's as
   * galleryActionCreator.
   */
  public static GalleryViewModel provide(AppComponent component,
      GalleryActionCreator galleryActionCreator, FeedbackStateHolder feedbackStateHolder,
      PoiImageActionCreator poiImageActionCreator, NavigationRepositories navigationRepositories,
      AppNavigationActions appNavigationActions) {
    // Argument order must match the GalleryViewModel constructor exactly.
    return new GalleryViewModel(component, galleryActionCreator, feedbackStateHolder, poiImageActionCreator, navigationRepositories, appNavigationActions);
  }
}
