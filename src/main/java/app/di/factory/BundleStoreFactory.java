/*
 * Builds a BundleStore by calling its constructor directly with a BundleApiService, a
 * PoiCategoriesApi and an AppPreferenceHelper, each taken from a provider. There is no module
 * object and no null check, since a constructor call cannot yield null. get() resolves the three
 * providers in order and forwards them to newInstance, which can also be used on its own with
 * ready dependencies.
 */
package app.di.factory;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.api.BundleApiService;
import app.api.PoiCategoriesApi;

import ir.obredex.data.source.device.preference.AppPreferenceHelper;

public final class BundleStoreFactory implements Factory<BundleStore> {
  private final Provider<BundleApiService> bundleApiServiceProvider;

  private final Provider<PoiCategoriesApi> poiCategoriesApiProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private BundleStoreFactory(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<PoiCategoriesApi> poiCategoriesApiProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    this.bundleApiServiceProvider = bundleApiServiceProvider;
    this.poiCategoriesApiProvider = poiCategoriesApiProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  @Override
  public BundleStore get() {
    // Arguments are evaluated left to right, so the BundleApiService provider runs first and the
    // AppPreferenceHelper provider last. A new BundleStore is built on every call.
    return newInstance(
        bundleApiServiceProvider.get(),
        poiCategoriesApiProvider.get(),
        appPreferenceHelperProvider.get());
  }

  public static BundleStoreFactory create(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<PoiCategoriesApi> poiCategoriesApiProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new BundleStoreFactory(
        bundleApiServiceProvider, poiCategoriesApiProvider, appPreferenceHelperProvider);
  }

  /** Proxies {@link BundleStore#BundleStore}. */
  public static BundleStore newInstance(
      BundleApiService bundleApiService,
      PoiCategoriesApi poiCategoriesApi,
      AppPreferenceHelper appPreferenceHelper) {
    return new BundleStore(bundleApiService, poiCategoriesApi, appPreferenceHelper);
  }
}
