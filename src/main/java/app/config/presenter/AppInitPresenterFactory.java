package app.config.presenter;

import app.radio.LocationTelemetry;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.BundleRepository;
import app.data.repository.HistoryRepository;
import app.data.repository.JalnoMexRepository;
import app.data.repository.SearchRepository;

import i3.e_2;
import i3.i_2;

import app.reports.CrashLogger;

import app.offline.SettingsActor;

import app.store.SearchState;

/**
 * Builds AppInitPresenter from one provider per dependency. The logger is not a constructor
 * argument; get() sets it afterwards through AppInitPresenterInjector.
 */
public final class AppInitPresenterFactory implements e_2<AppInitPresenter> {
    private final i_2<ActionDispatcher> baseDependencyProvider;

    private final i_2<AppConfigRepository> configRepositoryProvider;

    private final i_2<VoiceConfigPresenter> voiceConfigPresenterProvider;

    private final i_2<SettingsActor> viewProvider;

    private final i_2<JalnoMexRepository> settingsRepositoryProvider;

    private final i_2<BundleRepository> bundleRepositoryProvider;

    private final i_2<SearchRepository> openAppRepositoryProvider;

    private final i_2<HistoryRepository> userRepositoryProvider;

    private final i_2<SearchState> locationSourceProvider;

    private final i_2<CrashLogger> crashReporterProvider;

    /**
     * Feeds only the logger step in get(), not the constructor.
     */
    private final i_2<LocationTelemetry> loggerProvider;

    /**
     * Private; instances come from create.
     */
    private AppInitPresenterFactory(
            i_2<ActionDispatcher> baseDependencyProvider,
            i_2<AppConfigRepository> configRepositoryProvider,
            i_2<VoiceConfigPresenter> voiceConfigPresenterProvider,
            i_2<SettingsActor> viewProvider,
            i_2<JalnoMexRepository> settingsRepositoryProvider,
            i_2<BundleRepository> bundleRepositoryProvider,
            i_2<SearchRepository> openAppRepositoryProvider,
            i_2<HistoryRepository> userRepositoryProvider,
            i_2<SearchState> locationSourceProvider,
            i_2<CrashLogger> crashReporterProvider,
            i_2<LocationTelemetry> loggerProvider) {
        this.baseDependencyProvider = baseDependencyProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.viewProvider = viewProvider;
        this.voiceConfigPresenterProvider = voiceConfigPresenterProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.bundleRepositoryProvider = bundleRepositoryProvider;
        this.openAppRepositoryProvider = openAppRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.loggerProvider = loggerProvider;
    }

    public static AppInitPresenterFactory create(
            i_2<ActionDispatcher> baseDependencyProvider,
            i_2<AppConfigRepository> configRepositoryProvider,
            i_2<VoiceConfigPresenter> voiceConfigPresenterProvider,
            i_2<SettingsActor> viewProvider,
            i_2<JalnoMexRepository> settingsRepositoryProvider,
            i_2<BundleRepository> bundleRepositoryProvider,
            i_2<SearchRepository> openAppRepositoryProvider,
            i_2<HistoryRepository> userRepositoryProvider,
            i_2<SearchState> locationSourceProvider,
            i_2<CrashLogger> crashReporterProvider,
            i_2<LocationTelemetry> loggerProvider) {
        return new AppInitPresenterFactory(baseDependencyProvider, configRepositoryProvider, voiceConfigPresenterProvider,
                viewProvider, settingsRepositoryProvider, bundleRepositoryProvider, openAppRepositoryProvider, userRepositoryProvider, locationSourceProvider, crashReporterProvider, loggerProvider);
    }

    /**
     * Skips the logger step, so the result keeps LocationTelemetry.DEFAULT unless a caller injects
     * one.
     */
    public static AppInitPresenter newInstance(
            ActionDispatcher baseDependency,
            AppConfigRepository configRepo,
            VoiceConfigPresenter voiceConfigPresenter,
            SettingsActor view,
            JalnoMexRepository settingsRepository,
            BundleRepository bundleRepository,
            SearchRepository openAppRepository,
            HistoryRepository userRepository,
            SearchState locationSource,
            CrashLogger crashReporter) {
        return new AppInitPresenter(baseDependency, configRepo, voiceConfigPresenter,
                view, settingsRepository, bundleRepository, openAppRepository, userRepository, locationSource, crashReporter);
    }

    /**
     * Reads every provider on each call and returns a new presenter each time.
     */
    @Override
    public AppInitPresenter get() {
        AppInitPresenter instance =
                newInstance(
                        baseDependencyProvider.get(),
                        configRepositoryProvider.get(),
                        voiceConfigPresenterProvider.get(),
                        viewProvider.get(),
                        settingsRepositoryProvider.get(),
                        bundleRepositoryProvider.get(),
                        openAppRepositoryProvider.get(),
                        userRepositoryProvider.get(),
                        locationSourceProvider.get(),
                        crashReporterProvider.get());
        // Must follow newInstance, since the constructor has no logger parameter.
        AppInitPresenterInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }
}
