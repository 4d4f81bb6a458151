/*
 * Assembles a SearchRepositoryImpl from a BundleStopApi, a BundleListApi and AppPreferences.
 * create() stores the three Providers. get() asks them in the order first, second, third and
 * passes the results to newInstance(), which calls the constructor positionally.
 */
package app.repository;

import app.api.BundleListApi;
import app.api.BundleStopApi;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Builds a SearchRepositoryImpl from three held Provider instances. Each get() makes a new repository
 * rather than reusing one.
 */
public final class SearchRepositoryFactory implements Factory<SearchRepositoryImpl> {
  /**
   * The first, second and third Provider fields map to the BundleStopApi, BundleListApi and
   * AppPreferences parameters of newInstance(), in that order.
   */
  private final Provider<BundleStopApi> firstProvider;

  private final Provider<BundleListApi> secondProvider;

  private final Provider<AppPreferences> thirdProvider;

  private SearchRepositoryFactory(Provider<BundleStopApi> firstProvider,
      Provider<BundleListApi> secondProvider, Provider<AppPreferences> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // A throwing Provider skips the later ones, and no repository is returned.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static SearchRepositoryFactory create(Provider<BundleStopApi> firstProvider,
      Provider<BundleListApi> secondProvider, Provider<AppPreferences> thirdProvider) {
    return new SearchRepositoryFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static SearchRepositoryImpl newInstance(BundleStopApi bundleStopApi,
      BundleListApi bundleListApi, AppPreferences appPreferences) {
    return new SearchRepositoryImpl(bundleStopApi, bundleListApi, appPreferences);
  }
}
