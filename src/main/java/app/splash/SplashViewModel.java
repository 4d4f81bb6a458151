/*
 * Splash screen view model that runs the app's startup actions, sends a config request describing
 * this install and waits for the config store's answer. The constructor registers it with the
 * AppComponent so that handleEvent receives store changes. onCleared unregisters it and disposes
 * the settings subscriptions. buildConfigRequest gathers the device id, this app's version code
 * and name, whether two other packages are installed, and the stored voice version; every package
 * lookup goes through packageInfo, which turns a missing package into null. The screen learns the
 * outcome through the four public LiveData fields.
 */
package app.splash;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.api.CommonHeaders;
import app.ask.AskActor;
import app.camera.CameraActions;
import app.config.presenter.AppInitPresenter;
import app.data.repository.MapEventHandler;
import app.data.repository.NavigationRepositories;
import app.deeplink.DeepLinkHandler;
import app.deeplink4.DeepLinkParser;
import app.geo.StringResolver;
import app.jalnomex.MapAdvertActionCreator;
import app.livedata.SingleLiveEvent;
import app.location3.AppNavigationActions;
import app.location3.AppOpenActions;
import app.login.SessionRefreshInteractor;
import app.login.UserAccountInteractor;
import app.migration.MigrationRunner;
import app.offline.SettingsActor;
import app.res.AppComponent;
import app.res.StringResources;
import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesSyncActor;
import app.search.action.SearchActor;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.IntPair;
import app.store.LayersState;
import app.store.NavigationLocationSource;
import app.store.SearchState;
import app.update.UpdateAppModel;
import gnss.GnssIntegrityActionCreator;
import io.reactivex.disposables.CompositeDisposable;
import ir.obredex.data.source.device.preference.AppPreferences;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationUrlDeepLinkEntity;
import layers.MapLayersPresenter;
import navigation.offline.OfflinePathAction;

/**
 * Drives the splash screen. onIntentReceived starts the startup work and the app config request
 * and hands the launch link to the deep-link handler; once the config store reports the config
 * loaded or failed, loadingState fires (which opens the main screen), unless the config asks for a
 * forced update, which appUpdateEvent shows instead.
 */
public class SplashViewModel extends AndroidViewModel implements MapEventHandler {

    /**
     * Only ever set to true: on a failed config, or on a loaded config that needs no forced
     * update.
     */
    public final SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>();
    /**
     * Carries the mandatory update together with the store intent built from the loaded config.
     */
    public final SingleLiveEvent<UpdateAppModel> appUpdateEvent = new SingleLiveEvent<>();
    /**
     * Set only when the launch link parses as a location link.
     */
    public final MutableLiveData<String> snackbarMessage = new MutableLiveData<>();
    /**
     * Set for any other launch, so each onIntentReceived sets exactly one of the two messages.
     */
    public final MutableLiveData<String> toastMessage = new MutableLiveData<>();

    /**
     * Handed to settingsActor.loadSettings, so those subscriptions end when onCleared disposes it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final AppComponent appComponent;
    private final StringResolver stringResolver;
    private final NavigationRepositories navigationRepositories;
    private final CameraActions cameraActions;
    private final AppPreferences appPreferences;
    private final AppOpenActions appOpenActions;
    private final AppInitPresenter appInitPresenter;
    private final SessionRefreshInteractor sessionRefreshInteractor;
    private final UserAccountInteractor userAccountInteractor;
    private final SettingsActor settingsActor;
    private final OfflinePathAction offlinePathAction;
    private final GetSavedPlacesActionCreator getSavedPlacesActionCreator;
    private final AppNavigationActions appNavigationActions;
    private final MapLayersPresenter mapLayersPresenter;
    private final LayersState layersState;
    private final DeepLinkParser deepLinkParser;
    private final ConfigState configState;
    private final CommonHeaders commonHeaders;
    private final DeepLinkHandler deepLinkHandler;
    private final SearchActor searchActor;
    private final NavigationLocationSource navigationLocationSource;
    private final CameraState cameraState;
    private final SearchState searchState;
    private final SavedPlacesSyncActor savedPlacesSyncActor;
    private final MapAdvertActionCreator mapAdvertActionCreator;
    private final GnssIntegrityActionCreator gnssIntegrityActionCreator;
    private final MigrationRunner migrationRunner;
    private final AskActor askActor;

    SplashViewModel(Application application, AppComponent appComponent,
            StringResolver stringResolver, NavigationRepositories navigationRepositories,
            CameraActions cameraActions, AppPreferences appPreferences, AppOpenActions appOpenActions,
            AppInitPresenter appInitPresenter, SessionRefreshInteractor sessionRefreshInteractor,
            UserAccountInteractor userAccountInteractor, SettingsActor settingsActor,
            OfflinePathAction offlinePathAction, GetSavedPlacesActionCreator getSavedPlacesActionCreator,
            AppNavigationActions appNavigationActions, MapLayersPresenter mapLayersPresenter,
            LayersState layersState, DeepLinkParser deepLinkParser, ConfigState configState,
            CommonHeaders commonHeaders, DeepLinkHandler deepLinkHandler, SearchActor searchActor,
            NavigationLocationSource navigationLocationSource, CameraState cameraState,
            SearchState searchState, SavedPlacesSyncActor savedPlacesSyncActor,
            MapAdvertActionCreator mapAdvertActionCreator,
            GnssIntegrityActionCreator gnssIntegrityActionCreator, MigrationRunner migrationRunner,
            AskActor askActor) {
        super(application);
        this.appComponent = appComponent;
        this.stringResolver = stringResolver;
        this.navigationRepositories = navigationRepositories;
        this.cameraActions = cameraActions;
        this.appPreferences = appPreferences;
        this.appOpenActions = appOpenActions;
        this.appInitPresenter = appInitPresenter;
        this.sessionRefreshInteractor = sessionRefreshInteractor;
        this.userAccountInteractor = userAccountInteractor;
        this.settingsActor = settingsActor;
        this.offlinePathAction = offlinePathAction;
        this.getSavedPlacesActionCreator = getSavedPlacesActionCreator;
        this.appNavigationActions = appNavigationActions;
        this.mapLayersPresenter = mapLayersPresenter;
        this.layersState = layersState;
        this.deepLinkParser = deepLinkParser;
        this.configState = configState;
        this.commonHeaders = commonHeaders;
        this.deepLinkHandler = deepLinkHandler;
        this.searchActor = searchActor;
        this.navigationLocationSource = navigationLocationSource;
        this.cameraState = cameraState;
        this.searchState = searchState;
        this.savedPlacesSyncActor = savedPlacesSyncActor;
        this.mapAdvertActionCreator = mapAdvertActionCreator;
        this.gnssIntegrityActionCreator = gnssIntegrityActionCreator;
        this.migrationRunner = migrationRunner;
        this.askActor = askActor;
        // onCleared undoes this.
        appComponent.register(this);
    }

    /**
     * Order matters: the stored data is migrated and restored before anything reads it, and the
     * config request goes last, since its answer ends the splash.
     */
    public void onIntentReceived(Intent intent, Uri referrer) {
        // Nothing guards against repeats, so each call to onIntentReceived runs all startup steps
        // again.
        migrationRunner.migrate(getApplication());
        appInitPresenter.restoreCachedAppConfig();
        sessionRefreshInteractor.refresh();
        settingsActor.loadSettings(disposables);
        appNavigationActions.initialize();
        appOpenActions.openApp();
        offlinePathAction.retrieveOfflinePaths();
        getSavedPlacesActionCreator.loadPlaces();
        savedPlacesSyncActor.startSyncing();
        mapLayersPresenter.loadMapRepresentations(false);
        askActor.ensureEligibilityChecked();

        DeepLinkEntity deepLinkEntity = deepLinkParser.parse(intent, referrer);
        // A location link gets a loading message in place of the version greeting.
        if (deepLinkEntity instanceof LocationUrlDeepLinkEntity) {
            snackbarMessage.setValue(stringResolver.getString(StringResources.loading_link_details));
        } else {
            // versionName falls back to an empty string when package info is missing, so the
            // greeting is still formatted.
            toastMessage.setValue(stringResolver.formatString(StringResources.holder_app_version, versionName()));
        }
        // Every parsed entity is handed over, location link or not, before the config request is
        // sent.
        deepLinkHandler.onDeepLinkReceived(deepLinkEntity);
        // The answer does not come back here; it arrives later through handleEvent.
        appInitPresenter.initializeApp(buildConfigRequest());
    }

    /**
     * Each missing value falls back rather than failing: a null ANDROID_ID becomes an empty
     * string, missing package info gives version code 0 and an empty version name. The last two
     * fields are sent as empty strings.
     */
    private RequestAppConfigEntity buildConfigRequest() {
        Application application = getApplication();
        String deviceId = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
        // isInstalled looks up the two other apps by package name and sends the results as flags.
        return new RequestAppConfigEntity(
                deviceId != null ? deviceId : "",
                versionCode(),
                isInstalled("com.farsitel.bazaar"),
                isInstalled("ir.mservices.market"),
                appPreferences.getLatestVoiceVersion(),
                versionName(),
                application.getPackageName(),
                "",
                "");
    }

    /**
     * Returns 0 when this app's own package info cannot be read.
     */
    private int versionCode() {
        PackageInfo info = packageInfo(getApplication().getPackageName());
        return info != null ? info.versionCode : 0;
    }

    /**
     * Returns an empty string when the info or its versionName is null, so callers never receive
     * null.
     */
    private String versionName() {
        PackageInfo info = packageInfo(getApplication().getPackageName());
        return info != null && info.versionName != null ? info.versionName : "";
    }

    /**
     * An app counts as installed when the PackageManager finds its package; a
     * NameNotFoundException turns into false through packageInfo's null.
     */
    private boolean isInstalled(String packageName) {
        return packageInfo(packageName) != null;
    }

    /**
     * Only NameNotFoundException is caught here; any other exception reaches the caller.
     */
    private PackageInfo packageInfo(String packageName) {
        try {
            // Flags 0 asks for no extra package details.
            return getApplication().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            return null;
        }
    }

    // The first value is the store id, the second its change code; only the config store (2100)
    // is handled: 1 is config loaded, 2 is config failed.
    @Override
    public void handleEvent(IntPair event) {
        if (event.getFirst() != 2100) {
            return;
        }
        // Example: (2100, 1) reads the stored config and may show the update sheet; (2100, 2) ends
        // the splash with no update check; (2100, 3) and (500, 1) change nothing.
        switch (event.getSecond()) {
            case 1:
                // The config is read from configState, because the event carries only the two
                // numbers.
                checkForceUpdate(configState.getAppConfig());
                break;
            case 2:
                // A failed config still lets the user into the app, since there is no config to
                // ask for an update.
                loadingState.setValue(true);
                break;
            default:
                // Ignore.
        }
    }

    /**
     * Only a forced update with an update available holds the user on the splash; anything else
     * finishes it.
     */
    private void checkForceUpdate(AppConfigEntity appConfigEntity) {
        // A null config counts as no update. Both flags must hold: for example, an available
        // update that is not forced takes the else branch and ends the splash.
        if (appConfigEntity != null && appConfigEntity.isUpdateAvailable() && appConfigEntity.isForceUpdate()) {
            // The URL comes from the config and is parsed as given.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appConfigEntity.getIntentUrl()));
            // An empty package leaves the intent open to any app that handles the URL; a non-empty
            // one limits it to that package.
            if (!appConfigEntity.getIntentPackage().isEmpty()) {
                intent.setPackage(appConfigEntity.getIntentPackage());
            }
            // loadingState is not set on this path.
            appUpdateEvent.setValue(new UpdateAppModel.MandatoryUpdate(StringResources.force_update, intent));
        } else {
            loadingState.setValue(true);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregistering stops handleEvent from being called on a cleared view model; disposing
        // ends the subscriptions that loadSettings started.
        appComponent.unregister(this);
        disposables.dispose();
    }
}
