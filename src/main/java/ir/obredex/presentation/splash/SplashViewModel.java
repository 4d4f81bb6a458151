/*
 * Runs the startup sequence behind the splash screen and decides when the splash is done.
 * startSplash makes a fixed series of use-case calls, several sharing the disposables container,
 * and sends the app config request. The result comes back later as a bus event of type 2100, which
 * reaches onEvent because the constructor registers this model with the AppContainer. A loaded
 * config applies its certificate pin and then raises either forceUpdateEvent or splashFinished. A
 * failed load resets the pin and finishes. onCleared unregisters and disposes everything added to
 * disposables.
 */
package ir.obredex.presentation.splash;

import timber.log.Timber;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ir.obredex.AppContainer;
import ir.obredex.R;
import ir.obredex.utils.CertificatePinning;
import app.livedata.SingleLiveEvent;
import ir.obredex.utils.deeplink.DeepLinkParser;
import ir.obredex.data.source.local.AppInfoProvider;
import ir.obredex.domain.Analytics;
import ir.obredex.domain.AppEventListener;
import ir.obredex.domain.action.startup.StartupTracker;
import ir.obredex.domain.action.config.ConfigRequester;
import ir.obredex.domain.action.location.LocationUseCase;
import ir.obredex.domain.action.camera.CameraController;
import ir.obredex.domain.action.cleanup.app.AppCleaner;
import ir.obredex.domain.action.poi.PoiDetailsUseCase;
import ir.obredex.domain.action.analytics.AnalyticsToggle;
import ir.obredex.domain.action.request.DisposableUseCase;
import ir.obredex.domain.action.mapsettings.MapSettingsUseCase;
import ir.obredex.domain.action.user.MapUseCase;
import ir.obredex.domain.action.user.SessionUseCase;
import ir.obredex.domain.event.BusEvent;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity;
import ir.obredex.presentation.BaladAndroidViewModel;
import ir.obredex.presentation.mapper.GeoMapper;
import ir.obredex.presentation.ResourceProvider;
import ir.weldazo.PolylineDecoder;

public class SplashViewModel extends BaladAndroidViewModel implements AppEventListener {

    /**
     * Shared with the session, location, map and config use cases; disposing it in onCleared ends
     * all of their subscriptions together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private final Analytics configRepository;
    private final CertificatePinning certificatePinning;
    private final CameraController deviceIdStore;
    private final PoiDetailsUseCase settingsRepository;
    private final AppInfoProvider appInfoProvider;
    private final StartupTracker startupTracker;
    private final ConfigRequester configRequester;
    private final SessionUseCase mapDataLoader;
    private final DisposableUseCase userLocationRequester;
    private final MapUseCase mapInitializer;
    private final AppCleaner appCleaner;
    private final GeoMapper navigationHelper;
    private final AnalyticsToggle analyticsToggle;
    /**
     * Set to true when the config flow ends without a forced update: either the config loaded and
     * needs no forced update, or it failed to load.
     */
    SingleLiveEvent<Boolean> splashFinished = new SingleLiveEvent<>();
    /**
     * Carries the loaded config only when it reports an available update that is also forced;
     * splashFinished is not set in that case.
     */
    SingleLiveEvent<AppConfigEntity> forceUpdateEvent = new SingleLiveEvent<>();
    /**
     * Holds the text shown while config loads: a link-loading notice for location deep links,
     * otherwise the formatted app version.
     */
    MutableLiveData<String> toastMessage = new MutableLiveData<>();
    private final MapSettingsUseCase sessionManager;
    private final LocationUseCase cacheCleaner;

    SplashViewModel(Application application, AppContainer appContainer, ResourceProvider resourceProvider, Analytics configRepository, CertificatePinning certificatePinning, CameraController deviceIdStore, PoiDetailsUseCase settingsRepository, AppInfoProvider appInfoProvider, StartupTracker startupTracker, ConfigRequester configRequester, SessionUseCase mapDataLoader,
                    MapUseCase mapInitializer, MapSettingsUseCase sessionManager, DisposableUseCase userLocationRequester,
                    AppCleaner appCleaner, GeoMapper navigationHelper, AnalyticsToggle analyticsToggle, LocationUseCase cacheCleaner) {
        super(application, appContainer, resourceProvider);
        this.configRepository = configRepository;
        this.certificatePinning = certificatePinning;
        this.deviceIdStore = deviceIdStore;
        this.settingsRepository = settingsRepository;
        this.appInfoProvider = appInfoProvider;
        this.startupTracker = startupTracker;
        this.configRequester = configRequester;
        this.sessionManager = sessionManager;
        this.userLocationRequester = userLocationRequester;
        this.mapDataLoader = mapDataLoader;
        this.mapInitializer = mapInitializer;
        this.appCleaner = appCleaner;
        this.navigationHelper = navigationHelper;
        this.analyticsToggle = analyticsToggle;
        this.cacheCleaner = cacheCleaner;
        // This registration is what routes bus events to onEvent; onCleared undoes it.
        appContainer.register(this);
    }

    /**
     * Session preparation and device info come first, analytics is switched off before the config
     * request, and appCleaner.clean runs last. None of these calls waits for the config result,
     * which ends the splash later through onEvent.
     */
    void startSplash(Intent intent) {
        prepareSession();
        saveDeviceInfo();
        startupTracker.track();
        configRepository.initialize();
        analyticsToggle.setEnabled(false);
        requestAppConfig(intent);
        mapDataLoader.load();
        mapInitializer.initialize(disposables);

        finishInitialisation();
    }

    private void finishInitialisation() {
        appCleaner.clean();
    }

    private void prepareSession() {
        // The first two tasks take the shared disposables so onCleared stops them; clearCache
        // takes none.
        sessionManager.prepare(disposables);
        userLocationRequester.execute(disposables);
        cacheCleaner.clearCache();
    }

    private void saveDeviceInfo() {
        deviceIdStore.save(appInfoProvider.getDeviceInfo());
    }

    private void requestAppConfig(Intent intent) {
        // Version code and version name are fixed literals and are not read from the
        // PackageManager.
        int versionCode = 3037;
        boolean isBazaarAvailable = isBazaarInstalled();
        String providerPackageName = appInfoProvider.getProviderPackageName();
        RequestAppConfigEntity requestAppConfigEntity = new RequestAppConfigEntity(versionCode, isBazaarAvailable, providerPackageName);
        // The deep link is parsed before the request so that it both picks the toast text and is
        // passed along with the config request.
        DeepLinkEntity deepLinkEntity = DeepLinkParser.parse(getApplication(), intent);
        if (deepLinkEntity instanceof LocationUrlDeepLinkEntity) {
            toastMessage.setValue(settings.getString(R.string.loading_link_details));
        } else {
            String template = settings.getString(R.string.holder_app_version);
            String versionName = "3.1.0";
            // The template gets the version name as its single format argument, so for a template
            // with one %s the text ends up containing 3.1.0.
            String welcomeMessage = String.format(template, versionName);
            toastMessage.setValue(welcomeMessage);
        }

        configRequester.requestConfig(requestAppConfigEntity, deepLinkEntity, disposables);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the named package is not installed; that
     * exception is swallowed, which leaves the result false.
     */
    private boolean isBazaarInstalled() {
        boolean isBazaarInstalled = false;
        try {
            PackageInfo info = getApplication().getPackageManager().getPackageInfo("com.farsitel.bazaar", 0);
            if (info != null)
                isBazaarInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isBazaarInstalled;
    }

    @Override
    public void onEvent(BusEvent event) {
        int messageID = event.getEventType();
        switch (messageID) {
            // App config store changed.
            case 2100:
                // For this event type, the command carries the outcome of the config load.
                int command = event.getCommand();
                handleAppConfigChange(command);
                break;
            default:
                // Ignore.
        }
    }

    private void handleAppConfigChange(int command) {
        Timber.d("handleAppConfigStoreChanged() called with: command = [%d]", command);
        switch (command) {
            // Config loaded.
            case 1:
                // The event carries only a command, so the config itself is read back from the
                // shared AppConfigStore.
                AppConfigEntity appConfigEntity = appContainer.getAppConfigStore().getAppConfig();
                // The pin is applied before the force-update check, so it is in place whichever
                // way the splash ends.
                applyCertificatePin(appConfigEntity);
                checkForceUpdate(appConfigEntity);
                break;
            // Config could not be loaded.
            case 2:
                // With no config the pin is reset and the splash finishes; there is no
                // force-update check without a config.
                applyCertificatePin(null);
                splashFinished.setValue(true);
                break;
            default:
                // Ignore.
        }
    }

    private void checkForceUpdate(AppConfigEntity appConfigEntity) {
        // Both flags must be true. An update that is available but not forced, or a forced flag
        // with no update, finishes the splash normally.
        if (appConfigEntity.isUpdateAvailable() && appConfigEntity.isForceUpdate()) {
            forceUpdateEvent.setValue(appConfigEntity);
        } else {
            splashFinished.setValue(true);
        }
    }

    private void applyCertificatePin(AppConfigEntity appConfigEntity) {
        // When PolylineDecoder.isDebugMode() returns true, neither setPin nor resetPin runs, so
        // the existing pin is left as it was.
        if (PolylineDecoder.isDebugMode()) {
            return;
        }
        if (appConfigEntity != null) {
            certificatePinning.setPin(appConfigEntity.getCertificatePin(), appConfigEntity.getCertificatePinSignature());
        } else {
            certificatePinning.resetPin();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        appContainer.unregister(this);
        // Unregistering first means no new config event can start work after the subscriptions are
        // disposed.
        disposables.dispose();
    }
}
