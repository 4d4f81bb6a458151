/*
 * Assembles OfflineRepository objects from twelve providers: the offline API, zip helper, routing
 * services, explore repository, local settings source, map downloader, Mapbox OfflineManager, app
 * database, download progress tracker, URL config and two separate scheduler providers. create
 * stores them through the private constructor. get resolves each one and passes the values through
 * newInstance to the OfflineRepository constructor in a fixed order.
 */
package app.di.factory;

import core.MapDownloader;
import core.SchedulerProvider;

import app.api.DownloadProgressTracker;
import app.api.OfflineApi;
import app.api.RoutingApiServices;
import app.data.local.LocalSettingsDataSource;
import app.data.local.ZipArchiveHelper;

import com.mapbox.mapboxsdk.offline.OfflineManager;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.db.AppDatabase;
import app.data.repository.ExploreRepository;

import app.session.UrlConfig;

public final class OfflineRepositoryFactory implements Factory<OfflineRepository> {
  private final Provider<OfflineApi> offlineApiProvider;

  private final Provider<ZipArchiveHelper> zipArchiveHelperProvider;

  private final Provider<RoutingApiServices> routingApiServicesProvider;

  private final Provider<ExploreRepository> exploreRepositoryProvider;

  /**
   * This is the first of two Provider<SchedulerProvider> fields; it feeds the fifth constructor
   * argument, while ioSchedulerProvider feeds the tenth.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LocalSettingsDataSource> localSettingsDataSourceProvider;

  private final Provider<MapDownloader> mapDownloaderProvider;

  /**
   * The Mapbox OfflineManager is obtained through a provider like every other dependency, so it is
   * not requested until get runs.
   */
  private final Provider<OfflineManager> offlineManagerProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * It has the same type as schedulerProvider, so the compiler cannot catch the two being swapped;
   * keeping each in its own slot through create, the constructor, get and newInstance is what
   * keeps the repository's two schedulers apart.
   */
  private final Provider<SchedulerProvider> ioSchedulerProvider;

  private final Provider<DownloadProgressTracker> downloadProgressTrackerProvider;

  private final Provider<UrlConfig> urlConfigProvider;

  /**
   * The constructor is private, so create is the only entry point; it stores the providers
   * unresolved, and no dependency is built until get is called.
   */
  private OfflineRepositoryFactory(
      Provider<OfflineApi> offlineApiProvider,
      Provider<ZipArchiveHelper> zipArchiveHelperProvider,
      Provider<RoutingApiServices> routingApiServicesProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalSettingsDataSource> localSettingsDataSourceProvider,
      Provider<MapDownloader> mapDownloaderProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<DownloadProgressTracker> downloadProgressTrackerProvider,
      Provider<UrlConfig> urlConfigProvider) {
    this.offlineApiProvider = offlineApiProvider;
    this.zipArchiveHelperProvider = zipArchiveHelperProvider;
    this.routingApiServicesProvider = routingApiServicesProvider;
    this.exploreRepositoryProvider = exploreRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.localSettingsDataSourceProvider = localSettingsDataSourceProvider;
    this.mapDownloaderProvider = mapDownloaderProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.downloadProgressTrackerProvider = downloadProgressTrackerProvider;
    this.urlConfigProvider = urlConfigProvider;
  }

  @Override
  public OfflineRepository get() {
    // Values are pulled left to right in declaration order, with each provider's get running once
    // per call, and a new OfflineRepository is returned each time; a provider that throws stops
    // the build before the constructor runs.
    return newInstance(
        offlineApiProvider.get(),
        zipArchiveHelperProvider.get(),
        routingApiServicesProvider.get(),
        exploreRepositoryProvider.get(),
        schedulerProvider.get(),
        localSettingsDataSourceProvider.get(),
        mapDownloaderProvider.get(),
        offlineManagerProvider.get(),
        appDatabaseProvider.get(),
        ioSchedulerProvider.get(),
        downloadProgressTrackerProvider.get(),
        urlConfigProvider.get());
  }

  /**
   * The parameter order here must stay aligned with the constructor and with newInstance, above
   * all for the two scheduler providers, which share a type.
   */
  public static OfflineRepositoryFactory create(
      Provider<OfflineApi> offlineApiProvider,
      Provider<ZipArchiveHelper> zipArchiveHelperProvider,
      Provider<RoutingApiServices> routingApiServicesProvider,
      Provider<ExploreRepository> exploreRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocalSettingsDataSource> localSettingsDataSourceProvider,
      Provider<MapDownloader> mapDownloaderProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<SchedulerProvider> ioSchedulerProvider,
      Provider<DownloadProgressTracker> downloadProgressTrackerProvider,
      Provider<UrlConfig> urlConfigProvider) {
    return new OfflineRepositoryFactory(
        offlineApiProvider,
        zipArchiveHelperProvider,
        routingApiServicesProvider,
        exploreRepositoryProvider,
        schedulerProvider,
        localSettingsDataSourceProvider,
        mapDownloaderProvider,
        offlineManagerProvider,
        appDatabaseProvider,
        ioSchedulerProvider,
        downloadProgressTrackerProvider,
        urlConfigProvider);
  }

  /** Proxies {@link OfflineRepository#OfflineRepository}. */
  public static OfflineRepository newInstance(
      OfflineApi offlineApi,
      ZipArchiveHelper zipArchiveHelper,
      RoutingApiServices routingApiServices,
      ExploreRepository exploreRepository,
      SchedulerProvider schedulerProvider,
      LocalSettingsDataSource localSettingsDataSource,
      MapDownloader mapDownloader,
      OfflineManager offlineManager,
      AppDatabase appDatabase,
      SchedulerProvider ioScheduler,
      DownloadProgressTracker downloadProgressTracker,
      UrlConfig urlConfig) {
    // ioScheduler is passed tenth and schedulerProvider fifth; the constructor tells them apart
    // only by position.
    return new OfflineRepository(
        offlineApi,
        zipArchiveHelper,
        routingApiServices,
        exploreRepository,
        schedulerProvider,
        localSettingsDataSource,
        mapDownloader,
        offlineManager,
        appDatabase,
        ioScheduler,
        downloadProgressTracker,
        urlConfig);
  }
}
