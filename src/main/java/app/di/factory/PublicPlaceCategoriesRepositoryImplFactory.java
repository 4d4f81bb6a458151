/*
 * Turns four providers, for a PublicLocationService, a PoiPreviewApi, a DispatcherProvider and a
 * SchedulerProvider, into PublicPlaceCategoriesRepositoryImpl instances. create stores the
 * providers, and get() reads one value from each and hands them to newInstance, which calls the
 * repository constructor in the same order. No repository is kept, so any sharing comes only from
 * what the providers return.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import core.SchedulerProvider;

import app.api.PoiPreviewApi;
import app.api.PublicLocationService;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Builds a PublicPlaceCategoriesRepositoryImpl from four providers. The constructor is private, so
 * create is the entry point.
 */
public final class PublicPlaceCategoriesRepositoryImplFactory implements Factory<PublicPlaceCategoriesRepositoryImpl> {
  /**
   * The four fields are final and set once by the constructor, and get() reads them in the order
   * they are declared here.
   */
  private final Provider<PublicLocationService> publicLocationServiceProvider;

  private final Provider<PoiPreviewApi> poiPreviewApiProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The providers are stored as given, with no null check, so a null provider only fails with
   * NullPointerException when get() calls it.
   */
  private PublicPlaceCategoriesRepositoryImplFactory(
      Provider<PublicLocationService> publicLocationServiceProvider,
      Provider<PoiPreviewApi> poiPreviewApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.publicLocationServiceProvider = publicLocationServiceProvider;
    this.poiPreviewApiProvider = poiPreviewApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Providers are queried left to right, and each call returns a new repository.
   */
  @Override
  public PublicPlaceCategoriesRepositoryImpl get() {
    // If one provider's get() throws, the providers after it are not asked and no repository is
    // built.
    return newInstance(
        publicLocationServiceProvider.get(),
        poiPreviewApiProvider.get(),
        dispatcherProvider.get(),
        schedulerProvider.get());
  }

  /**
   * The arguments go straight to the private constructor in the same order, so their positions
   * decide which field each provider fills.
   */
  public static PublicPlaceCategoriesRepositoryImplFactory create(
      Provider<PublicLocationService> publicLocationServiceProvider,
      Provider<PoiPreviewApi> poiPreviewApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new PublicPlaceCategoriesRepositoryImplFactory(
        publicLocationServiceProvider,
        poiPreviewApiProvider,
        dispatcherProvider,
        schedulerProvider);
  }

  /** Proxies {@link PublicPlaceCategoriesRepositoryImpl#PublicPlaceCategoriesRepositoryImpl}. */
  public static PublicPlaceCategoriesRepositoryImpl newInstance(
      PublicLocationService publicLocationService,
      PoiPreviewApi poiPreviewApi,
      DispatcherProvider dispatcherProvider,
      SchedulerProvider schedulerProvider) {
    // Order must match the PublicPlaceCategoriesRepositoryImpl constructor. All four types differ,
    // so a misordering fails to compile.
    return new PublicPlaceCategoriesRepositoryImpl(
        publicLocationService, poiPreviewApi, dispatcherProvider, schedulerProvider);
  }
}
