/*
 * Turns app startup and settings work into dispatched actions. Most public methods start an Rx
 * chain on the io scheduler and report the outcome as an Action through the inherited dispatch.
 * The central path is initializeApp. It zips saved-places migration, the app config fetch and the
 * current voice config, each wrapped so that it never fails. handleAppInitialized then notifies
 * the view, dispatches the config or a failure, checks for an update alert and hands both configs
 * to VoiceConfigPresenter for syncing. Most other methods are one-shot reads or writes of stored
 * flags, timestamps and tokens. applyForceUpdateVersions is different: it blocks the caller while
 * it compares stored style and tile versions against the config.
 */
package app.config.presenter;

import timber.log.Timber;

import io.reactivex.observers.DisposableSingleObserver;

import app.action.Action;
import app.action.BaseActionCreator;

import app.radio.LocationTelemetry;

import android.util.Pair;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.BundleRepository;
import app.data.repository.HistoryRepository;
import app.data.repository.MapAdvertRepository;
import app.data.repository.SearchRepository;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.FcmTokenEntity;
import ir.obredex.domain.entity.config.FcmTokenSyncResult;
import ir.obredex.domain.entity.config.OpenAppEntity;
import ir.obredex.domain.entity.config.RequestAppConfigEntity;
import ir.obredex.domain.entity.config.UpdateAlertEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;
import ir.obredex.domain.entity.splash.AppInitializerModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.reports.CrashLogger;

import app.offline.SettingsActor;

import app.store.SearchState;

/**
 * Results reach listeners as Actions with a string type and a payload rather than as return
 * values; the exceptions are sendOpenAppEvent, applyForceUpdateVersions and
 * getStyleUpdateCompletable.
 */
public class AppInitPresenter extends BaseActionCreator {
    /**
     * Package-private and non-final so AppInitPresenterInjector can replace it after construction.
     * A presenter built only through AppInitPresenterFactory.newInstance keeps
     * LocationTelemetry.DEFAULT.
     */
    LocationTelemetry logger = LocationTelemetry.DEFAULT;
    private final AppConfigRepository configRepository;
    /**
     * Supplies the current voice config during initializeApp and later receives both configs for
     * syncing.
     */
    private final VoiceConfigPresenter voiceConfigPresenter;
    /**
     * Told through onAppInitialized as soon as the zipped startup result arrives, before any
     * config is checked.
     */
    private final SettingsActor view;
    private final MapAdvertRepository settingsRepository;
    private final BundleRepository bundleRepository;
    private SearchRepository openAppRepository;
    private HistoryRepository userRepository;
    /**
     * Read only for its search text, which filters the bundle shortcut request.
     */
    private final SearchState locationSource;
    /**
     * Receives the wrapped error when the cached config cannot be read.
     */
    private final CrashLogger crashReporter;

    /**
     * Package-private, so instances come from AppInitPresenterFactory. The logger is not a
     * parameter and is set by field injection afterwards.
     */
    AppInitPresenter(
            ActionDispatcher baseDependency,
            AppConfigRepository configRepository,
            VoiceConfigPresenter voiceConfigPresenter,
            SettingsActor view,
            MapAdvertRepository settingsRepository,
            BundleRepository bundleRepository,
            SearchRepository openAppRepository,
            HistoryRepository userRepository,
            SearchState locationSource,
            CrashLogger crashReporter
    ) {
        super(baseDependency);
        this.configRepository = configRepository;
        this.voiceConfigPresenter = voiceConfigPresenter;
        this.view = view;
        this.settingsRepository = settingsRepository;
        this.bundleRepository = bundleRepository;
        this.openAppRepository = openAppRepository;
        this.userRepository = userRepository;
        this.locationSource = locationSource;
        this.crashReporter = crashReporter;
    }

    /**
     * Fetches on the io scheduler and dispatches on the main thread. retry(5L) resubscribes after
     * up to five errors, so the request is tried at most six times. After that, onError only logs
     * and listeners get no action.
     */
    public void loadBundleShortcuts() {
        // The four leading filters are null, so only the search text narrows the request.
        bundleRepository
                .getBundleShortcutsNear(null, null, null, null, locationSource.getSearchText())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .retry(5L)
                .subscribe(new SingleObserver<BundleShortcutCollectionEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(BundleShortcutCollectionEntity bundleShortcutCollectionEntity) {
                        dispatch(new Action<>("ACTION_BUNDLE_SHORTCUT_RECEIVED", bundleShortcutCollectionEntity));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Single.zip waits until all three sources succeed and builds AppInitializerModel from their
     * results in argument order. Each source replaces its own errors with a value, so a failed
     * migration, config fetch or voice read does not cut the others short. AppInitObserver.onError
     * is left for errors outside those handlers.
     */
    public void initializeApp(RequestAppConfigEntity requestAppConfigEntity) {
        Single.zip(
                migrateSavedPlaces(),
                loadAppConfigPair(requestAppConfigEntity),
                loadVoiceConfigPair(),
                AppInitializerModel::new
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppInitObserver());
    }

    private class AppInitObserver extends DisposableSingleObserver<AppInitializerModel> {
        @Override
        public void onSuccess(AppInitializerModel appInitializerModel) {
            handleAppInitialized(appInitializerModel);
        }

        @Override
        public void onError(Throwable throwable) {
            Timber.e(throwable);
            // A zip failure is reported exactly like a failed config fetch, so listeners see the
            // single ACTION_APP_CONFIG_FAILED type for both.
            onAppConfigFailed(throwable);
        }
    }

    /**
     * Dispatches only when the stored check is false. A true result or an error produces no
     * action.
     */
    public void checkSavedPlacesMigration() {
        configRepository.isSavedPlacesMigrationChecked()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Boolean boolean1) {
                        if (!boolean1)
                            dispatch(new Action<>("ACTION_IS_SAVED_PLACES_MIGRATION_CHECKED", false));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * onError is empty, so a failed read leaves listeners without any action.
     */
    public void loadVoiceInstructionTypes() {
        configRepository.getVoiceInstructionTypes()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<VoiceInstructionType>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<VoiceInstructionType> voiceInstructionTypes) {
                        dispatch(new Action<>("ACTION_VOICE_INSTRUCTION_TYPES_LOADED", voiceInstructionTypes));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * On success it dispatches the config and then the completed action. On failure it reports to
     * crashReporter, dispatches the failed action and then the same completed action, so a
     * listener waiting for completion is released on both paths. Each path logs the elapsed time
     * under its own tag.
     */
    public void restoreCachedAppConfig() {
        // nanoTime measures elapsed time. For example, 250,000,000 ns between here and the
        // callback is logged as 250 ms.
        final long startTime = System.nanoTime();
        logger.log("t060", "t277");
        configRepository.getAppConfig()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<AppConfigEntity>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(AppConfigEntity appConfigEntity) {
                        dispatch(new Action<>("ACTION_APP_CONFIG_RECEIVED", appConfigEntity));
                        onCachedConfigRestoreDone();
                        logger
                                .logDuration("t060",
                                        "t057", TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime));
                    }

                    @Override
                    public void onError(Throwable e) {
                        crashReporter.report(new IllegalStateException("Failed to read cached application configuration.", e));
                        dispatch(new Action<>("ACTION_CACHED_APP_CONFIG_RESTORE_FAILED", kotlin.Unit.INSTANCE));
                        onCachedConfigRestoreDone();
                        logger.logDuration("t060", "t098",
                                        TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime));
                    }
                });
    }

    /**
     * Maps success to (config, null) and any error to (null, error), so this Single never fails
     * and the zip always gets a pair. handleAppInitialized reads second to tell the two cases
     * apart.
     */
    private Single<Pair<VoiceConfigEntity, Throwable>> loadVoiceConfigPair() {
        return voiceConfigPresenter.getCurrentVoiceConfig()
                .map(new Function<VoiceConfigEntity, Pair<VoiceConfigEntity, Throwable>>() {
                    @Override
                    public Pair<VoiceConfigEntity, Throwable> apply(VoiceConfigEntity voiceConfigEntity) {
                        return new Pair<>(voiceConfigEntity, null);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Pair<VoiceConfigEntity, Throwable>>>() {
                    @Override
                    public SingleSource<? extends Pair<VoiceConfigEntity, Throwable>> apply(Throwable throwable) {
                        Timber.e(throwable);
                        return Single.just(new Pair<>(null, throwable));
                    }
                });
    }

    // Reports true when the migration fails so that startup goes on.
    private Single<Boolean> migrateSavedPlaces() {
        // fromCallable defers runMigration until subscription and runs it on the io scheduler, so
        // the zip's subscription is what starts the migration.
        return Single.fromCallable(configRepository::runMigration)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Boolean>>() {
                    @Override
                    public SingleSource<? extends Boolean> apply(Throwable throwable) {
                        Timber.e(throwable);
                        return Single.just(Boolean.TRUE);
                    }
                });
    }

    /**
     * Uses the same pair shape as loadVoiceConfigPair: (config, null) on success, (null, error) on
     * failure.
     */
    private Single<Pair<AppConfigEntity, Throwable>> loadAppConfigPair(RequestAppConfigEntity requestAppConfigEntity) {
        return configRepository.fetchAppConfig(requestAppConfigEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<AppConfigEntity, Pair<AppConfigEntity, Throwable>>() {
                    @Override
                    public Pair<AppConfigEntity, Throwable> apply(AppConfigEntity appConfigEntity) {
                        return new Pair<>(appConfigEntity, null);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Pair<AppConfigEntity, Throwable>>>() {
                    @Override
                    public SingleSource<? extends Pair<AppConfigEntity, Throwable>> apply(Throwable throwable) {
                        Timber.e(throwable);
                        return Single.just(new Pair<>(null, throwable));
                    }
                });
    }

    /**
     * The view is notified first, whatever the outcome. A config error dispatches the failure and
     * returns before any voice handling. Otherwise the config is dispatched and checked for an
     * update alert. A voice error is logged and also dispatched as ACTION_APP_CONFIG_FAILED, but
     * it does not return, so syncVoiceConfigs still runs with a null current voice config. When
     * resolution runs, that null makes VoiceConfigPresenter fall back to the default config.
     */
    private void handleAppInitialized(AppInitializerModel appInitializerModel) {
        view.onAppInitialized();
        Throwable appConfigEntityError = appInitializerModel.getAppConfigPair().second;
        if (appConfigEntityError != null) {
            onAppConfigFailed(appConfigEntityError);
            return;
        }
        AppConfigEntity appConfigEntity = appInitializerModel.getAppConfigPair().first;
        dispatch(new Action<>("ACTION_APP_CONFIG_RECEIVED", appConfigEntity));
        // Logged only on the success path. onAppConfigFailed logs under the same first tag with a
        // different second one.
        logger.log("t058", "t141");
        if (appConfigEntity != null) {
            showUpdateAlertIfNeeded(appConfigEntity);
        }
        Throwable voiceConfigEntityError = appInitializerModel.getVoiceConfigPair().second;
        if (voiceConfigEntityError != null) {
            Timber.e(voiceConfigEntityError);
            onAppConfigFailed(voiceConfigEntityError);
        }
        VoiceConfigEntity voiceConfigEntity = appInitializerModel.getVoiceConfigPair().first;
        voiceConfigPresenter.syncVoiceConfigs(appConfigEntity, voiceConfigEntity);
    }

    /**
     * Shared by both outcomes of restoreCachedAppConfig, so the completed action is dispatched
     * exactly once per restore.
     */
    private void onCachedConfigRestoreDone() {
        dispatch(new Action<>("ACTION_CACHED_APP_CONFIG_RESTORE_COMPLETED", kotlin.Unit.INSTANCE));
    }

    /**
     * Common failure path for the zip error, the config fetch error and the voice config error.
     * The throwable becomes the action payload.
     */
    private void onAppConfigFailed(Throwable throwable) {
        logger.log("t058", "t142");
        dispatch(new Action<>("ACTION_APP_CONFIG_FAILED", throwable));
    }

    /**
     * Fire-and-forget write. subscribe() takes no callbacks, so nothing is dispatched when it
     * finishes.
     */
    public void saveAppVersion(int appVersion) {
        configRepository.storeAppVersion(appVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Stores the flag as given. Like saveAppVersion, it gives the caller no completion signal.
     */
    public void storeFirstLaunchFlag(boolean shouldOpenAppShortcutBeHidden) {
        configRepository.setFirstLaunchFlag(shouldOpenAppShortcutBeHidden)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    public void storeSavedPlacesFlag(boolean hasSavedPlace) {
        configRepository.setSavedPlacesFlag(hasSavedPlace)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Stores the current wall-clock time. There is no observeOn because all three callbacks are
     * empty, so completion and errors go unobserved.
     */
    public void recordLaunchTimestamp() {
        configRepository.setLaunchTimestamp(System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });

    }

    /**
     * Sends the raw token string and carries tokenKey through to the result so listeners can match
     * the outcome to the key. Success posts the repository's flag; an error posts false.
     */
    public void registerFcmToken(String token, final String tokenKey) {
        configRepository.sendFcmToken(token)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean sent) throws Exception {
                                onFcmTokenSynced(tokenKey, sent);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onFcmTokenSyncError(tokenKey, throwable);
                            }
                        }
                );
    }

    /**
     * Same flow as registerFcmToken but sends an FcmTokenEntity. Both end in
     * ACTION_FCM_TOKEN_SYNC_COMPLETED, so the payload does not show which method produced it.
     */
    public void syncFcmToken(FcmTokenEntity fcmTokenEntity, final String token) {
        configRepository.sendFcmToken(fcmTokenEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean sent) throws Exception {
                                onFcmTokenRegistered(token, sent);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onFcmTokenRegisterError(token, throwable);
                            }
                        }
                );
    }

    /**
     * The four handlers differ only in name. Each error path maps to false, and each success path
     * passes the repository's Boolean through, unboxed into postFcmTokenSyncResult's boolean.
     */
    private void onFcmTokenRegisterError(String tokenKey, Throwable throwable) throws Exception {
        postFcmTokenSyncResult(tokenKey, false);
    }

    private void onFcmTokenRegistered(String tokenKey, Boolean sent) throws Exception {
        postFcmTokenSyncResult(tokenKey, sent);
    }

    private void onFcmTokenSyncError(String tokenKey, Throwable throwable) throws Exception {
        postFcmTokenSyncResult(tokenKey, false);
    }

    private void onFcmTokenSynced(String tokenKey, Boolean sent) throws Exception {
        postFcmTokenSyncResult(tokenKey, sent);
    }

    private void postFcmTokenSyncResult(String token, boolean result) {
        dispatch(new Action<>("ACTION_FCM_TOKEN_SYNC_COMPLETED", new FcmTokenSyncResult(token, result)));
    }

    /**
     * Returns the Disposable so the caller can cancel or track the request. Completion and errors
     * are only logged.
     */
    public io.reactivex.disposables.Disposable sendOpenAppEvent(OpenAppEntity openAppEntity) {
        return configRepository.logOpenApp(openAppEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Timber.d("AppOpen complete ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }
                });
    }

    /**
     * Dispatches with a null payload; the action type alone carries the meaning.
     */
    public void showRateApp() {
        dispatch(new Action<>("ACTION_SHOW_RATE_APP", null));
    }

    /**
     * The time is captured at call time, before the write is scheduled on the io scheduler.
     */
    public void recordConfigCheckTime() {
        final long configCheckTime = System.currentTimeMillis();
        configRepository.setConfigCheckTime(configCheckTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Dispatches true only after the write completes, so listeners see the flag only once it is
     * stored. It shares its action type with checkBusinessTabSeen. Failures go to CrashLogger and
     * dispatch nothing.
     */
    public void markBusinessTabSeenAction() {
        configRepository.setBusinessTabSeen()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onComplete() {
                        dispatch(new Action<>("ACTION_IS_BUSINESS_TAB_SEEN", true));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        CrashLogger.getInstance().report(throwable);
                    }
                });
    }

    /**
     * Captures the current time before the read, then dispatches only when more than 180 whole
     * days have passed since the stored review timestamp. TimeUnit.DAYS.convert truncates, so 180
     * days and 23 hours gives 180 and no prompt. 181 days (15,638,400,000 ms) gives 181 and a
     * prompt. Read errors are ignored.
     */
    public void promptToReviewApp() {
        final long currentTimeMillis = System.currentTimeMillis();
        configRepository.getReviewTimestamp()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Long value) {
                        long difference = currentTimeMillis - value;
                        long differenceInDay = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                        if (differenceInDay > 180)
                            dispatch(new Action<>("ACTION_PROMPT_TO_REVIEW_APP", kotlin.Unit.INSTANCE));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Blocks the calling thread on each read and write. For both style and tiles, a stored version
     * of -1 only records the config's version. A higher config version clears the stored data and
     * records the new version; an equal or lower one changes nothing. For example, stored 3 and
     * config 5 clears and stores 5, while stored 5 and config 5 does nothing. The same entity is
     * returned.
     */
    public AppConfigEntity applyForceUpdateVersions(AppConfigEntity appConfigEntity) {
        boolean forceUpdate = false;
        int remoteVersion;
        // -1 means that no version has been stored yet
        if ((remoteVersion = configRepository.getForceStyleVersion().blockingGet()) == -1) {
            configRepository.setForceStyleVersion(appConfigEntity.getLatestForceStyleVersionUpdate()).blockingAwait();
        } else if (appConfigEntity.getLatestForceStyleVersionUpdate() > remoteVersion) {
            // If clearStyle throws, forceUpdate stays false and the regular style update below
            // still runs. If the later write throws, forceUpdate is already true and that update
            // is skipped.
            try {
                configRepository.clearStyle();
                forceUpdate = true;
                configRepository.setForceStyleVersion(appConfigEntity.getLatestForceStyleVersionUpdate()).blockingAwait();
            } catch (Exception e) {
                CrashLogger.getInstance().report(e);
            }
        }
        if (!forceUpdate) {
            // Runs only when no forced clear succeeded in this call. The Completable is subscribed
            // without a scheduler switch, its Disposable is not kept, and its errors are only
            // logged.
            getStyleUpdateCompletable().subscribe(() -> { }, throwable -> Timber.e(throwable));
        }
        // Tiles follow the same rule but have no try/catch, so an exception from clearTiles or
        // from the write reaches the caller.
        if ((remoteVersion = configRepository.getForceTilesVersion().blockingGet()) == -1) {
            configRepository.setForceTilesVersion(appConfigEntity.getLatestForceTilesVersionUpdate()).blockingAwait();
        } else if (appConfigEntity.getLatestForceTilesVersionUpdate() > remoteVersion) {
            configRepository.clearTiles();
            configRepository.setForceTilesVersion(appConfigEntity.getLatestForceTilesVersionUpdate()).blockingAwait();
        }
        return appConfigEntity;
    }

    /**
     * Catches only exceptions thrown while updateStyle builds the Completable; errors the
     * Completable emits later still reach its subscriber. On a throw it reports the exception and
     * returns an already completed Completable so callers carry on.
     */
    public Completable getStyleUpdateCompletable() {
        try {
            return configRepository.updateStyle();
        } catch (Exception exception) {
            CrashLogger.getInstance().report(exception);
            return Completable.complete();
        }
    }

    /**
     * Dispatches an alert only when the config offers an update, forced or not, and at least three
     * whole days have passed since the stored last alert time. DAYS.convert truncates, so 2 days
     * 23 hours gives 2 and no alert, while exactly 3 days gives 3 and an alert.
     */
    public void showUpdateAlertIfNeeded(AppConfigEntity appConfigEntity) {
        if (appConfigEntity.isUpdateAvailable() || appConfigEntity.isForceUpdate()) {
            long currentTime = System.currentTimeMillis();
            long lastUpdateAlertShowTime = configRepository.getLastUpdateAlertTime();
            long days = TimeUnit.DAYS.convert(
                    currentTime - lastUpdateAlertShowTime, TimeUnit.MILLISECONDS
            );
            if (days >= 3) {
                // The payload carries both flags plus the intent URL and package from the config.
                UpdateAlertEntity entity = new UpdateAlertEntity(
                        appConfigEntity.isForceUpdate(),
                        appConfigEntity.isUpdateAvailable(),
                        appConfigEntity.getIntentUrl(),
                        appConfigEntity.getIntentPackage()
                );
                dispatch(new Action<>("ACTION_UPDATE_ALERT_REQUIRED", entity));
            }
        }
    }

    /**
     * Dispatches the stored value under the same action type that markBusinessTabSeenAction uses.
     * Errors are only logged.
     */
    public void checkBusinessTabSeen() {
        configRepository.isBusinessTabSeen()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(Boolean isNeedToShowBusinessBadge) {
                        dispatch(new Action<>("ACTION_IS_BUSINESS_TAB_SEEN", isNeedToShowBusinessBadge));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);
                    }
                });
    }

    public void showBusinessTab() {
        dispatch(new Action<>("ACTION_SHOW_BUSINESS_TAB", null));
    }

    public void hideBusinessTab() {
        dispatch(new Action<>("ACTION_HIDE_BUSINESS_TAB", null));
    }

    /**
     * Dispatches TRUE only when the stored check says the onboarding is needed. A false result or
     * an error dispatches nothing.
     */
    public void checkSavedPlaceOnboarding() {
        configRepository.isNeedToShowSavedPlaceOnBoarding()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(Boolean isNeedToShowSaverPlaceOnBoarding) {
                        if (isNeedToShowSaverPlaceOnBoarding)
                            dispatch(new Action<>(
                                    "ACTION_IS_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING",
                                    Boolean.TRUE));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable);

                    }
                });
    }
}
