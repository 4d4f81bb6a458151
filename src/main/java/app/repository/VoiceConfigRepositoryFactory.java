/*
 * A Dagger factory for VoiceConfigRepository. create() stores the Provider holders, and get() asks
 * each one for a value and passes the eighteen values to newInstance, which calls the repository
 * constructor. The only state is the final holder fields, set once and read only in get(). The
 * factory caches no repository, so whether repositories share a dependency depends only on what
 * each Provider returns.
 */
package app.repository;

import app.api.AppConfigService;
import app.api.FcmRegistrationApi;
import app.api.SettingsSyncScheduler;
import app.api.SessionTokenStore;

import app.data.mapper.DataErrorMapper;
import app.data.mapper.VoiceConfigMapper;

import app.data.local.AdvertisingIdProvider;
import app.local.SettingsRepository;
import app.local.VoiceDataLoader;

import app.localdata.LocalDataRepository;

import app.receivers.MapUrlConfig;

import app.reports.AppLogger;

import app.network2.CertificatePinHelper;

import analytics.MetrixTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.OfflineDatabase;
import ir.obredex.data.source.db.VoiceConfigDao;
import ir.obredex.data.source.device.preference.AppPreferences;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;

/**
 * Builds VoiceConfigRepository from eighteen dependencies, held in fields p0 to p17 in constructor
 * order.
 */
public final class VoiceConfigRepositoryFactory implements Factory<VoiceConfigRepository> {

    /**
     * All eighteen element types are distinct. Swapping two holders in create(), or two values in
     * newInstance(), therefore fails to compile instead of wiring the wrong dependency.
     */
    private final Provider<AppConfigService> p0;
    private final Provider<OfflineDatabase> p1;
    private final Provider<VoiceConfigDao> p2;
    private final Provider<VoiceConfigMapper> p3;
    private final Provider<VoiceDataLoader> p4;
    private final Provider<AppPreferences> p5;
    private final Provider<DataErrorMapper> p6;
    private final Provider<SettingsRepository> p7;
    /**
     * SettingsRepositoryFactory and UserAccountRepositoryFactory also take
     * PendingUploadPreferences and SessionTokenStore (p10). Whether they get the same objects as
     * this repository depends only on the Providers passed to each factory.
     */
    private final Provider<PendingUploadPreferences> p8;
    /**
     * newInstance names this value pendingSettingsSyncTask, and SettingsRepositoryFactory calls it
     * syncSettingsUploader. Only its position is used, so the differing names have no effect.
     */
    private final Provider<SettingsSyncScheduler> p9;
    private final Provider<SessionTokenStore> p10;
    private final Provider<LocalDataRepository> p11;
    private final Provider<FcmRegistrationApi> p12;
    private final Provider<CertificatePinHelper> p13;
    private final Provider<MapUrlConfig> p14;
    private final Provider<AdvertisingIdProvider> p15;
    private final Provider<AppLogger> p16;
    private final Provider<MetrixTracker> p17;

    /**
     * Private, so instances come only from create(). Holders are stored unchecked, so a null one
     * shows up only as a NullPointerException when get() reaches it.
     */
    private VoiceConfigRepositoryFactory(
            Provider<AppConfigService> p0,
            Provider<OfflineDatabase> p1,
            Provider<VoiceConfigDao> p2,
            Provider<VoiceConfigMapper> p3,
            Provider<VoiceDataLoader> p4,
            Provider<AppPreferences> p5,
            Provider<DataErrorMapper> p6,
            Provider<SettingsRepository> p7,
            Provider<PendingUploadPreferences> p8,
            Provider<SettingsSyncScheduler> p9,
            Provider<SessionTokenStore> p10,
            Provider<LocalDataRepository> p11,
            Provider<FcmRegistrationApi> p12,
            Provider<CertificatePinHelper> p13,
            Provider<MapUrlConfig> p14,
            Provider<AdvertisingIdProvider> p15,
            Provider<AppLogger> p16,
            Provider<MetrixTracker> p17
    ) {
        // Only the holders are stored here. No Provider is called until get(), so building the
        // factory does no dependency work.
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
        this.p11 = p11;
        this.p12 = p12;
        this.p13 = p13;
        this.p14 = p14;
        this.p15 = p15;
        this.p16 = p16;
        this.p17 = p17;
    }

    /**
     * Passes the eighteen holders straight through in the same order. Each field's index equals
     * its parameter position.
     */
    public static VoiceConfigRepositoryFactory create(
            Provider<AppConfigService> p0,
            Provider<OfflineDatabase> p1,
            Provider<VoiceConfigDao> p2,
            Provider<VoiceConfigMapper> p3,
            Provider<VoiceDataLoader> p4,
            Provider<AppPreferences> p5,
            Provider<DataErrorMapper> p6,
            Provider<SettingsRepository> p7,
            Provider<PendingUploadPreferences> p8,
            Provider<SettingsSyncScheduler> p9,
            Provider<SessionTokenStore> p10,
            Provider<LocalDataRepository> p11,
            Provider<FcmRegistrationApi> p12,
            Provider<CertificatePinHelper> p13,
            Provider<MapUrlConfig> p14,
            Provider<AdvertisingIdProvider> p15,
            Provider<AppLogger> p16,
            Provider<MetrixTracker> p17
    ) {
        // Each call returns a new factory, even when it gets the same eighteen holders.
        return new VoiceConfigRepositoryFactory(p0, p1, p2, p3, p4, p5, p6, p7, p8,
                p9, p10, p11, p12, p13, p14, p15, p16, p17);
    }

    /**
     * Positions must match VoiceConfigRepository's constructor exactly. Adding a dependency means
     * changing the fields, the constructor, create(), this method and get() together.
     */
    public static VoiceConfigRepository newInstance(
            AppConfigService appConfigService,
            OfflineDatabase offlineDatabase,
            VoiceConfigDao voiceConfigDao,
            VoiceConfigMapper voiceConfigMapper,
            VoiceDataLoader voiceDataLoader,
            AppPreferences appPreferences,
            DataErrorMapper dataErrorMapper,
            SettingsRepository settingsRepository,
            PendingUploadPreferences pendingUploadPreferences,
            SettingsSyncScheduler pendingSettingsSyncTask,
            SessionTokenStore sessionTokenStore,
            LocalDataRepository localDataRepository,
            FcmRegistrationApi fcmRegistrationApi,
            CertificatePinHelper certificatePinHelper,
            MapUrlConfig mapUrlConfig,
            AdvertisingIdProvider advertisingIdProvider,
            AppLogger appLogger,
            MetrixTracker metrixTracker
    ) {
        // Values go to the constructor unchanged. Nothing here checks for null, so whatever a
        // Provider returns, null included, reaches VoiceConfigRepository as it is.
        return new VoiceConfigRepository(
                appConfigService,
                offlineDatabase,
                voiceConfigDao,
                voiceConfigMapper,
                voiceDataLoader,
                appPreferences,
                dataErrorMapper,
                settingsRepository,
                pendingUploadPreferences,
                pendingSettingsSyncTask,
                sessionTokenStore,
                localDataRepository,
                fcmRegistrationApi,
                certificatePinHelper,
                mapUrlConfig,
                advertisingIdProvider,
                appLogger,
                metrixTracker
        );
    }

    /**
     * Every call asks each holder exactly once. For example, two get() calls make thirty-six
     * Provider calls and yield two separate repositories, though they may hold the same dependency
     * objects if the Providers return them.
     */
    @Override
    public VoiceConfigRepository get() {
        // Every call resolves all eighteen holders left to right, p0 through p17, and builds a new
        // VoiceConfigRepository. If one holder's get() throws, the later ones are not asked and no
        // repository is built.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get(),
                p4.get(),
                p5.get(),
                p6.get(),
                p7.get(),
                p8.get(),
                p9.get(),
                p10.get(),
                p11.get(),
                p12.get(),
                p13.get(),
                p14.get(),
                p15.get(),
                p16.get(),
                p17.get()
        );
    }
}
