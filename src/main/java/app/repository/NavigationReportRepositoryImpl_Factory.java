/*
 * Supplies NavigationReportRepositoryImpl instances to a dependency graph. create() wraps five
 * providers in a factory, and get() resolves them and passes the values to newInstance(), which
 * calls the repository constructor directly.
 */
package app.repository;

import app.api.ReportApi;
import app.data.mapper.DataErrorMapper;
import app.dispatch.DispatcherProvider;
import app.geo.StringResolver;
import app.receivers.MapUrlConfig;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a NavigationReportRepositoryImpl from five held Provider instances. Each get() constructs a
 * new repository.
 */
public final class NavigationReportRepositoryImpl_Factory implements Factory<NavigationReportRepositoryImpl> {
  private final Provider<ReportApi> navigationReportDataSourceProvider;

  /**
   * The dispatcher and error mapper resolved here are handed to the repository's base class rather
   * than kept as fields of the repository itself.
   */
  private final Provider<DispatcherProvider> dispatchersProvider;

  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  /**
   * The resolved MapUrlConfig supplies the reportageUrl base that the repository's built-in report
   * panels prepend to each icon path.
   */
  private final Provider<MapUrlConfig> servicesConfigProvider;

  /**
   * The resolved StringResolver turns panel title resource ids into display text each time the
   * repository's reportPanels property is read.
   */
  private final Provider<StringResolver> stringMapperProvider;

  /**
   * Private, so instances come only from create(). Arguments are stored without null checks, so a
   * null Provider fails only when get() runs.
   */
  private NavigationReportRepositoryImpl_Factory(
      Provider<ReportApi> navigationReportDataSourceProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<MapUrlConfig> servicesConfigProvider,
      Provider<StringResolver> stringMapperProvider) {
    this.navigationReportDataSourceProvider = navigationReportDataSourceProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.servicesConfigProvider = servicesConfigProvider;
    this.stringMapperProvider = stringMapperProvider;
  }

  @Override
  public NavigationReportRepositoryImpl get() {
    // Values are fetched left to right in constructor order. If any get() throws, later values are
    // skipped and no repository is built.
    return newInstance(navigationReportDataSourceProvider.get(), dispatchersProvider.get(), dataErrorMapperProvider.get(), servicesConfigProvider.get(), stringMapperProvider.get());
  }

  /**
   * Takes the providers in the same order the constructor stores them, so the two parameter lists
   * must change together.
   */
  public static NavigationReportRepositoryImpl_Factory create(
      Provider<ReportApi> navigationReportDataSourceProvider,
      Provider<DispatcherProvider> dispatchersProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<MapUrlConfig> servicesConfigProvider,
      Provider<StringResolver> stringMapperProvider) {
    return new NavigationReportRepositoryImpl_Factory(navigationReportDataSourceProvider, dispatchersProvider, dataErrorMapperProvider, servicesConfigProvider, stringMapperProvider);
  }

  /**
   * Static builder for ready values. Its positional order must stay aligned with get() and the
   * NavigationReportRepositoryImpl constructor.
   */
  public static NavigationReportRepositoryImpl newInstance(
      ReportApi navigationReportDataSource, DispatcherProvider dispatchers,
      DataErrorMapper dataErrorMapper, MapUrlConfig servicesConfig,
      StringResolver stringMapper) {
    return new NavigationReportRepositoryImpl(navigationReportDataSource, dispatchers, dataErrorMapper, servicesConfig, stringMapper);
  }
}
