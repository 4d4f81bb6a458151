/*
 * Assembles a VoiceConfigRepository from eighteen dependencies. create passes the providers to the
 * private constructor, which stores each one in its numbered field. get() then reads provider1
 * through provider18 in order and forwards the values to newInstance, which calls the repository
 * constructor by position. newInstance can also be called directly with objects already at hand,
 * which bypasses the providers. All eighteen fields are final, so once the factory is built its
 * only state is the fixed set of providers.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;
import mapper.ResultMapper;

import config.AppConfigLocalDataSource;

import api.ApiService;
import app.data.repository.ExploreRepository;
import app.api.SessionTokenStore;
import app.api.SettingsSyncScheduler;

import app.analytics.MetrixManager;

import app.data.local.AdvertisingIdProvider;
import app.data.local.LocalSettingsDataSource;
import app.data.local.VoiceFileManager;

import app.session.UrlConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.PoiDao;
import ir.obredex.data.source.db.VoiceConfigDao;
import ir.obredex.data.source.device.preference.AppPreferenceHelper;
import ir.obredex.data.source.device.preference.SyncSettingsPref;

import app.reports.AppLogger;

import services.ServicesConfig;

/**
 * Builds a VoiceConfigRepository from eighteen inputs, the most of any factory here. Every get()
 * asks all eighteen providers once and constructs a new repository. Nothing is cached.
 */
public final class VoiceConfigRepository_Factory
    implements Factory<VoiceConfigRepository> {
  /**
   * The field names carry no type. The Provider type argument is the only guide to what each field
   * supplies, for example provider7 holds the DataErrorMapper and provider13 the
   * ExploreRepository.
   */
  private final Provider<ApiService> provider1;

  private final Provider<PoiDao> provider2;

  private final Provider<VoiceConfigDao> provider3;

  private final Provider<ResultMapper> provider4;

  private final Provider<VoiceFileManager> provider5;

  private final Provider<AppPreferenceHelper> provider6;

  private final Provider<DataErrorMapper> provider7;

  /**
   * provider8 and provider12 are declared with two different local data source types,
   * LocalSettingsDataSource and AppConfigLocalDataSource, so the compiler catches it if one is
   * stored in the other's field.
   */
  private final Provider<LocalSettingsDataSource> provider8;

  private final Provider<SyncSettingsPref> provider9;

  private final Provider<SettingsSyncScheduler> provider10;

  private final Provider<SessionTokenStore> provider11;

  private final Provider<AppConfigLocalDataSource> provider12;

  private final Provider<ExploreRepository> provider13;

  private final Provider<ServicesConfig> provider14;

  private final Provider<UrlConfig> provider15;

  private final Provider<AdvertisingIdProvider> provider16;

  private final Provider<AppLogger> provider17;

  private final Provider<MetrixManager> provider18;

  /**
   * Private, so instances are made only through create.
   */
  private VoiceConfigRepository_Factory(Provider<ApiService> provider1,
      Provider<PoiDao> provider2, Provider<VoiceConfigDao> provider3,
      Provider<ResultMapper> provider4, Provider<VoiceFileManager> provider5,
      Provider<AppPreferenceHelper> provider6, Provider<DataErrorMapper> provider7,
      Provider<LocalSettingsDataSource> provider8, Provider<SyncSettingsPref> provider9,
      Provider<SettingsSyncScheduler> provider10, Provider<SessionTokenStore> provider11,
      Provider<AppConfigLocalDataSource> provider12, Provider<ExploreRepository> provider13,
      Provider<ServicesConfig> provider14, Provider<UrlConfig> provider15,
      Provider<AdvertisingIdProvider> provider16, Provider<AppLogger> provider17,
      Provider<MetrixManager> provider18) {
    // Java generics are invariant, so assigning a provider of one type to a field declared for
    // another fails to compile. The numbers must still line up with get(), which reads the fields
    // by name.
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
    this.provider5 = provider5;
    this.provider6 = provider6;
    this.provider7 = provider7;
    this.provider8 = provider8;
    this.provider9 = provider9;
    this.provider10 = provider10;
    this.provider11 = provider11;
    this.provider12 = provider12;
    this.provider13 = provider13;
    this.provider14 = provider14;
    this.provider15 = provider15;
    this.provider16 = provider16;
    this.provider17 = provider17;
    this.provider18 = provider18;
  }

  /**
   * Each providerN is stored in the field with the same number, and get() passes providerN.get()
   * as the Nth argument of newInstance. For example, provider12 carries the
   * AppConfigLocalDataSource and becomes the twelfth argument, appConfigLocalDS. Adding or
   * removing a dependency means changing the fields, constructor, create, newInstance and get
   * together.
   */
  public static VoiceConfigRepository_Factory create(Provider<ApiService> provider1,
      Provider<PoiDao> provider2, Provider<VoiceConfigDao> provider3,
      Provider<ResultMapper> provider4, Provider<VoiceFileManager> provider5,
      Provider<AppPreferenceHelper> provider6, Provider<DataErrorMapper> provider7,
      Provider<LocalSettingsDataSource> provider8, Provider<SyncSettingsPref> provider9,
      Provider<SettingsSyncScheduler> provider10, Provider<SessionTokenStore> provider11,
      Provider<AppConfigLocalDataSource> provider12, Provider<ExploreRepository> provider13,
      Provider<ServicesConfig> provider14, Provider<UrlConfig> provider15,
      Provider<AdvertisingIdProvider> provider16, Provider<AppLogger> provider17,
      Provider<MetrixManager> provider18) {
    // All eighteen providers are forwarded unchanged and in order, with no null checks, so a null
    // provider is detected only when get() calls it.
    return new VoiceConfigRepository_Factory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18);
  }

  /**
   * The parameter order must match the VoiceConfigRepository constructor call below. Only position
   * binds each value; the names bind nothing.
   */
  public static VoiceConfigRepository newInstance(ApiService apiService, PoiDao poiDao,
      VoiceConfigDao voiceConfigDao, ResultMapper resultMapper, VoiceFileManager voiceFileManager,
      AppPreferenceHelper appPreferenceHelper, DataErrorMapper dataErrorMapper,
      LocalSettingsDataSource localSettingsDS, SyncSettingsPref syncSettingsPref,
      SettingsSyncScheduler settingsSyncScheduler, SessionTokenStore sessionTokenStore,
      AppConfigLocalDataSource appConfigLocalDS, ExploreRepository exploreRepository,
      ServicesConfig servicesConfig, UrlConfig urlConfig,
      AdvertisingIdProvider advertisingIdProvider, AppLogger appLogger,
      MetrixManager metrixManager) {
    // The argument count here, in create and in get() must stay at eighteen together; a missing or
    // extra argument fails to compile against the constructor.
    return new VoiceConfigRepository(apiService, poiDao, voiceConfigDao, resultMapper, voiceFileManager, appPreferenceHelper, dataErrorMapper, localSettingsDS, syncSettingsPref, settingsSyncScheduler, sessionTokenStore, appConfigLocalDS, exploreRepository, servicesConfig, urlConfig, advertisingIdProvider, appLogger, metrixManager);
  }

  /**
   * Arguments are evaluated left to right. If provider5.get() throws, providers 6 to 18 are never
   * asked and no repository is created.
   */
  @Override
  public VoiceConfigRepository get() {
    // Each providerN.get() runs exactly once per call. Providers that create new objects give each
    // repository its own copies, while providers that return one fixed object make repositories
    // share it.
    return newInstance(provider1.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get(), provider11.get(), provider12.get(), provider13.get(), provider14.get(), provider15.get(), provider16.get(), provider17.get(), provider18.get());
  }
}
