package app.di.factory;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.api.BundleApiService;
import app.api.CalsaToApi;

import ir.obredex.data.source.device.preference.AppPreferenceHelper;

/**
 * Builds a BundleStore from three providers. The constructor is private, so instances come only
 * from create.
 */
public final class StoreFactory implements Factory<BundleStore> {
  private final Provider<BundleApiService> bundleApiServiceProvider;

  private final Provider<CalsaToApi> calsaToApiProvider;

  private final Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private StoreFactory(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<CalsaToApi> calsaToApiProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    this.bundleApiServiceProvider = bundleApiServiceProvider;
    this.calsaToApiProvider = calsaToApiProvider;
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
  }

  /**
   * Queries every provider on each call and constructs a new BundleStore, so this factory never
   * reuses an instance.
   */
  @Override
  public BundleStore get() {
    return newInstance(
        bundleApiServiceProvider.get(),
        calsaToApiProvider.get(),
        appPreferenceHelperProvider.get());
  }

  public static StoreFactory create(
      Provider<BundleApiService> bundleApiServiceProvider,
      Provider<CalsaToApi> calsaToApiProvider,
      Provider<AppPreferenceHelper> appPreferenceHelperProvider) {
    return new StoreFactory(
        bundleApiServiceProvider, calsaToApiProvider, appPreferenceHelperProvider);
  }

  /** Proxies {@link BundleStore#BundleStore}. */
  public static BundleStore newInstance(
      BundleApiService bundleApiService,
      CalsaToApi calsaToApi,
      AppPreferenceHelper appPreferenceHelper) {
    // Arguments follow the BundleStore constructor order. Callers that already hold the instances
    // can skip the providers.
    return new BundleStore(bundleApiService, calsaToApi, appPreferenceHelper);
  }
}
