/*
 * Assembles an OfflineAreaDownloader from twelve collaborators. They are offline map and routing
 * APIs, a zip file manager, a PlaceHistoryDao, settings, an offline area mapper, the Mapbox
 * OfflineManager, an OfflineDatabase, a progress tracker, map URL configuration and two
 * DataErrorMapper inputs. create() is the only way to build the factory, since the constructor is
 * private. get() queries each Provider in field order and feeds newInstance(), which passes the
 * twelve values positionally into the OfflineAreaDownloader constructor. newInstance() can also be
 * called directly when the values are already at hand.
 */
package app.repository;

import app.api.OfflineMapApi;
import app.api.ProgressTracker;
import app.api.RoutingApiServices;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.OfflineAreaMapper;
import app.local.SettingsRepository;
import app.local.ZipFileManager;
import app.receivers.MapUrlConfig;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import dagger.internal.Factory;
import dagger.internal.Provider;
import ir.obredex.data.source.db.OfflineDatabase;
import ir.obredex.data.source.db.PlaceHistoryDao;

/**
 * Builds an OfflineAreaDownloader from twelve held Provider instances. Each get() constructs a new
 * downloader; nothing is cached between calls.
 */
public final class OfflineAreaDownloaderFactory implements Factory<OfflineAreaDownloader> {
  /**
   * Supplies the OfflineMapApi, the first constructor argument. The routing API is a separate
   * Provider and a separate type.
   */
  private final Provider<OfflineMapApi> offlineApiServicesProvider;

  private final Provider<ZipFileManager> fileUnzipperDataSourceProvider;

  private final Provider<RoutingApiServices> routeApiDataSourceProvider;

  /**
   * Supplies a PlaceHistoryDao, passed as the fourth constructor argument.
   */
  private final Provider<PlaceHistoryDao> offlineAreaDaoProvider;

  /**
   * First of two DataErrorMapper Providers; its value becomes the fifth constructor argument. Both
   * mapper parameters share a type, so swapping them anywhere would still compile, and their
   * positions must be kept by hand.
   */
  private final Provider<DataErrorMapper> errorMapperProvider;

  private final Provider<SettingsRepository> localSettingsDataSourceProvider;

  private final Provider<OfflineAreaMapper> offlineAreaMapperProvider;

  /**
   * Holds a Provider for the Mapbox SDK OfflineManager. This factory only passes the instance
   * through and does not configure it.
   */
  private final Provider<OfflineManager> offlineManagerProvider;

  /**
   * Supplies an OfflineDatabase, passed as the ninth constructor argument.
   */
  private final Provider<OfflineDatabase> mapboxAmbientCacheHelperProvider;

  /**
   * Second DataErrorMapper Provider, passed as the tenth constructor argument. See
   * errorMapperProvider for why its position matters.
   */
  private final Provider<DataErrorMapper> dataErrorMapperProvider;

  private final Provider<ProgressTracker> downloadProgressDataSourceProvider;

  private final Provider<MapUrlConfig> servicesConfigProvider;

  /**
   * Only create() calls this. Every Provider is stored as is, so a null Provider fails only when
   * get() reaches it.
   */
  private OfflineAreaDownloaderFactory(Provider<OfflineMapApi> offlineApiServicesProvider,
      Provider<ZipFileManager> fileUnzipperDataSourceProvider,
      Provider<RoutingApiServices> routeApiDataSourceProvider,
      Provider<PlaceHistoryDao> offlineAreaDaoProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<SettingsRepository> localSettingsDataSourceProvider,
      Provider<OfflineAreaMapper> offlineAreaMapperProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<OfflineDatabase> mapboxAmbientCacheHelperProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<ProgressTracker> downloadProgressDataSourceProvider,
      Provider<MapUrlConfig> servicesConfigProvider) {
    this.offlineApiServicesProvider = offlineApiServicesProvider;
    this.fileUnzipperDataSourceProvider = fileUnzipperDataSourceProvider;
    this.routeApiDataSourceProvider = routeApiDataSourceProvider;
    this.offlineAreaDaoProvider = offlineAreaDaoProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.localSettingsDataSourceProvider = localSettingsDataSourceProvider;
    this.offlineAreaMapperProvider = offlineAreaMapperProvider;
    this.offlineManagerProvider = offlineManagerProvider;
    this.mapboxAmbientCacheHelperProvider = mapboxAmbientCacheHelperProvider;
    this.dataErrorMapperProvider = dataErrorMapperProvider;
    this.downloadProgressDataSourceProvider = downloadProgressDataSourceProvider;
    this.servicesConfigProvider = servicesConfigProvider;
  }

  @Override
  public OfflineAreaDownloader get() {
    // Twelve values are fetched left to right in constructor order. If one get() throws, the rest
    // are skipped and no downloader is built. Whether the two DataErrorMapper values are the same
    // object depends only on the Provider instances given.
    return newInstance(offlineApiServicesProvider.get(), fileUnzipperDataSourceProvider.get(), routeApiDataSourceProvider.get(), offlineAreaDaoProvider.get(), errorMapperProvider.get(), localSettingsDataSourceProvider.get(), offlineAreaMapperProvider.get(), offlineManagerProvider.get(), mapboxAmbientCacheHelperProvider.get(), dataErrorMapperProvider.get(), downloadProgressDataSourceProvider.get(), servicesConfigProvider.get());
  }

  public static OfflineAreaDownloaderFactory create(
      Provider<OfflineMapApi> offlineApiServicesProvider,
      Provider<ZipFileManager> fileUnzipperDataSourceProvider,
      Provider<RoutingApiServices> routeApiDataSourceProvider,
      Provider<PlaceHistoryDao> offlineAreaDaoProvider,
      Provider<DataErrorMapper> errorMapperProvider,
      Provider<SettingsRepository> localSettingsDataSourceProvider,
      Provider<OfflineAreaMapper> offlineAreaMapperProvider,
      Provider<OfflineManager> offlineManagerProvider,
      Provider<OfflineDatabase> mapboxAmbientCacheHelperProvider,
      Provider<DataErrorMapper> dataErrorMapperProvider,
      Provider<ProgressTracker> downloadProgressDataSourceProvider,
      Provider<MapUrlConfig> servicesConfigProvider) {
    return new OfflineAreaDownloaderFactory(offlineApiServicesProvider, fileUnzipperDataSourceProvider, routeApiDataSourceProvider, offlineAreaDaoProvider, errorMapperProvider, localSettingsDataSourceProvider, offlineAreaMapperProvider, offlineManagerProvider, mapboxAmbientCacheHelperProvider, dataErrorMapperProvider, downloadProgressDataSourceProvider, servicesConfigProvider);
  }

  /**
   * Parameters map one-to-one onto the OfflineAreaDownloader constructor, including the two
   * DataErrorMapper slots at positions five and ten. The references are passed on unchanged and
   * nothing is checked here.
   */
  public static OfflineAreaDownloader newInstance(OfflineMapApi offlineApiServices,
      ZipFileManager fileUnzipperDataSource, RoutingApiServices routeApiDataSource,
      PlaceHistoryDao offlineAreaDao, DataErrorMapper errorMapper,
      SettingsRepository localSettingsDataSource, OfflineAreaMapper offlineAreaMapper,
      OfflineManager offlineManager, OfflineDatabase mapboxAmbientCacheHelper,
      DataErrorMapper dataErrorMapper, ProgressTracker downloadProgressDataSource,
      MapUrlConfig servicesConfig) {
    return new OfflineAreaDownloader(offlineApiServices, fileUnzipperDataSource, routeApiDataSource, offlineAreaDao, errorMapper, localSettingsDataSource, offlineAreaMapper, offlineManager, mapboxAmbientCacheHelper, dataErrorMapper, downloadProgressDataSource, servicesConfig);
  }
}
