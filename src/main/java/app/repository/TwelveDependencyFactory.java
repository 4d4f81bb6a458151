package app.repository;

import app.api.OfflineMapApi;
import app.api.ProgressTracker;
import app.api.RouteApiServices;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.OfflineAreaMapper;
import app.local.SettingsRepository;
import app.local.ZipFileManager;
import app.receivers.MapUrlConfig;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import i3.e_2;
import i3.i_2;
import ir.obredex.data.source.db.OfflineDatabase;
import ir.obredex.data.source.db.PlaceHistoryDao;

/**
 * Builds an OfflineAreaDownloader from twelve held i_2 instances. Each get() constructs a new
 * downloader; nothing is cached between calls.
 */
public final class TwelveDependencyFactory implements e_2<OfflineAreaDownloader> {
  private final i_2<OfflineMapApi> offlineApiServicesProvider;

  private final i_2<ZipFileManager> fileUnzipperDataSourceProvider;

  private final i_2<RouteApiServices> routeApiDataSourceProvider;

  private final i_2<PlaceHistoryDao> offlineAreaDaoProvider;

  /**
   * This field and dataErrorMapperProvider hold the same type, DataErrorMapper, at the fifth and
   * tenth positions. Swapping them still compiles, so keep each in its own slot in the
   * constructor, create(), get() and newInstance().
   */
  private final i_2<DataErrorMapper> errorMapperProvider;

  private final i_2<SettingsRepository> localSettingsDataSourceProvider;

  private final i_2<OfflineAreaMapper> offlineAreaMapperProvider;

  private final i_2<OfflineManager> offlineManagerProvider;

  private final i_2<OfflineDatabase> mapboxAmbientCacheHelperProvider;

  /**
   * This is the tenth position. See errorMapperProvider for why the two DataErrorMapper slots must
   * not be swapped.
   */
  private final i_2<DataErrorMapper> dataErrorMapperProvider;

  private final i_2<ProgressTracker> downloadProgressDataSourceProvider;

  private final i_2<MapUrlConfig> servicesConfigProvider;

  private TwelveDependencyFactory(i_2<OfflineMapApi> offlineApiServicesProvider,
      i_2<ZipFileManager> fileUnzipperDataSourceProvider,
      i_2<RouteApiServices> routeApiDataSourceProvider,
      i_2<PlaceHistoryDao> offlineAreaDaoProvider,
      i_2<DataErrorMapper> errorMapperProvider,
      i_2<SettingsRepository> localSettingsDataSourceProvider,
      i_2<OfflineAreaMapper> offlineAreaMapperProvider,
      i_2<OfflineManager> offlineManagerProvider,
      i_2<OfflineDatabase> mapboxAmbientCacheHelperProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<ProgressTracker> downloadProgressDataSourceProvider,
      i_2<MapUrlConfig> servicesConfigProvider) {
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
    // object depends only on the i_2 instances given.
    return newInstance(offlineApiServicesProvider.get(), fileUnzipperDataSourceProvider.get(), routeApiDataSourceProvider.get(), offlineAreaDaoProvider.get(), errorMapperProvider.get(), localSettingsDataSourceProvider.get(), offlineAreaMapperProvider.get(), offlineManagerProvider.get(), mapboxAmbientCacheHelperProvider.get(), dataErrorMapperProvider.get(), downloadProgressDataSourceProvider.get(), servicesConfigProvider.get());
  }

  public static TwelveDependencyFactory create(
      i_2<OfflineMapApi> offlineApiServicesProvider,
      i_2<ZipFileManager> fileUnzipperDataSourceProvider,
      i_2<RouteApiServices> routeApiDataSourceProvider,
      i_2<PlaceHistoryDao> offlineAreaDaoProvider,
      i_2<DataErrorMapper> errorMapperProvider,
      i_2<SettingsRepository> localSettingsDataSourceProvider,
      i_2<OfflineAreaMapper> offlineAreaMapperProvider,
      i_2<OfflineManager> offlineManagerProvider,
      i_2<OfflineDatabase> mapboxAmbientCacheHelperProvider,
      i_2<DataErrorMapper> dataErrorMapperProvider,
      i_2<ProgressTracker> downloadProgressDataSourceProvider,
      i_2<MapUrlConfig> servicesConfigProvider) {
    return new TwelveDependencyFactory(offlineApiServicesProvider, fileUnzipperDataSourceProvider, routeApiDataSourceProvider, offlineAreaDaoProvider, errorMapperProvider, localSettingsDataSourceProvider, offlineAreaMapperProvider, offlineManagerProvider, mapboxAmbientCacheHelperProvider, dataErrorMapperProvider, downloadProgressDataSourceProvider, servicesConfigProvider);
  }

  /**
   * Static builder for ready values. Being positional, its order must match get() and the
   * OfflineAreaDownloader constructor, with the fifth and tenth DataErrorMapper parameters kept
   * apart.
   */
  public static OfflineAreaDownloader newInstance(OfflineMapApi offlineApiServices,
      ZipFileManager fileUnzipperDataSource, RouteApiServices routeApiDataSource,
      PlaceHistoryDao offlineAreaDao, DataErrorMapper errorMapper,
      SettingsRepository localSettingsDataSource, OfflineAreaMapper offlineAreaMapper,
      OfflineManager offlineManager, OfflineDatabase mapboxAmbientCacheHelper,
      DataErrorMapper dataErrorMapper, ProgressTracker downloadProgressDataSource,
      MapUrlConfig servicesConfig) {
    return new OfflineAreaDownloader(offlineApiServices, fileUnzipperDataSource, routeApiDataSource, offlineAreaDao, errorMapper, localSettingsDataSource, offlineAreaMapper, offlineManager, mapboxAmbientCacheHelper, dataErrorMapper, downloadProgressDataSource, servicesConfig);
  }
}
