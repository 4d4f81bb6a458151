package app.repository;

import app.api.BundleListApi;
import app.api.BundleStopApi;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Builds a SearchRepositoryImpl from three held i_2 instances. Each get() makes a new repository
 * rather than reusing one.
 */
public final class ThreeDependencyFactoryA implements e_2<SearchRepositoryImpl> {
  private final i_2<BundleStopApi> firstProvider;

  private final i_2<BundleListApi> secondProvider;

  private final i_2<AppPreferences> thirdProvider;

  private ThreeDependencyFactoryA(i_2<BundleStopApi> firstProvider,
      i_2<BundleListApi> secondProvider, i_2<AppPreferences> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Arguments are read left to right, so if an earlier get() throws, the later ones are not
    // called.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  public static ThreeDependencyFactoryA create(i_2<BundleStopApi> firstProvider,
      i_2<BundleListApi> secondProvider, i_2<AppPreferences> thirdProvider) {
    return new ThreeDependencyFactoryA(firstProvider, secondProvider, thirdProvider);
  }

  public static SearchRepositoryImpl newInstance(BundleStopApi bundleStopApi,
      BundleListApi bundleListApi, AppPreferences appPreferences) {
    return new SearchRepositoryImpl(bundleStopApi, bundleListApi, appPreferences);
  }
}
