/*
 * Dagger factory that builds AppInitPresenter from eleven providers: ten feed the constructor and
 * one feeds the logger field. create only stores the providers. Each get call asks every provider
 * for a value, builds a presenter through newInstance and then sets its logger through
 * AppInitPresenterInjector. The presenter is new on every get; whether its dependencies are shared
 * depends on what the providers return.
 */
package app.config.presenter;

import app.radio.LocationTelemetry;

import app.data.repository.ActionDispatcher;
import app.data.repository.AppConfigRepository;
import app.data.repository.BundleRepository;
import app.data.repository.HistoryRepository;
import app.data.repository.MapAdvertRepository;
import app.data.repository.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.reports.CrashLogger;

import app.offline.SettingsActor;

import app.store.SearchState;

public final class AppInitPresenterFactory implements Factory<AppInitPresenter> {
    /**
     * Each Provider is resolved in get, not when the factory is created.
     */
    private final Provider<ActionDispatcher> baseDependencyProvider;

    private final Provider<AppConfigRepository> configRepositoryProvider;

    private final Provider<VoiceConfigPresenter> voiceConfigPresenterProvider;

    private final Provider<SettingsActor> viewProvider;

    private final Provider<MapAdvertRepository> settingsRepositoryProvider;

    private final Provider<BundleRepository> bundleRepositoryProvider;

    private final Provider<SearchRepository> openAppRepositoryProvider;

    private final Provider<HistoryRepository> userRepositoryProvider;

    private final Provider<SearchState> locationSourceProvider;

    private final Provider<CrashLogger> crashReporterProvider;

    /**
     * Kept apart from the constructor providers because the logger is field-injected after
     * construction.
     */
    private final Provider<LocationTelemetry> loggerProvider;

    /**
     * Private, so create is the way to obtain a factory.
     */
    private AppInitPresenterFactory(
            Provider<ActionDispatcher> baseDependencyProvider,
            Provider<AppConfigRepository> configRepositoryProvider,
            Provider<VoiceConfigPresenter> voiceConfigPresenterProvider,
            Provider<SettingsActor> viewProvider,
            Provider<MapAdvertRepository> settingsRepositoryProvider,
            Provider<BundleRepository> bundleRepositoryProvider,
            Provider<SearchRepository> openAppRepositoryProvider,
            Provider<HistoryRepository> userRepositoryProvider,
            Provider<SearchState> locationSourceProvider,
            Provider<CrashLogger> crashReporterProvider,
            Provider<LocationTelemetry> loggerProvider) {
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

    /**
     * Stores the providers without resolving any of them.
     */
    public static AppInitPresenterFactory create(
            Provider<ActionDispatcher> baseDependencyProvider,
            Provider<AppConfigRepository> configRepositoryProvider,
            Provider<VoiceConfigPresenter> voiceConfigPresenterProvider,
            Provider<SettingsActor> viewProvider,
            Provider<MapAdvertRepository> settingsRepositoryProvider,
            Provider<BundleRepository> bundleRepositoryProvider,
            Provider<SearchRepository> openAppRepositoryProvider,
            Provider<HistoryRepository> userRepositoryProvider,
            Provider<SearchState> locationSourceProvider,
            Provider<CrashLogger> crashReporterProvider,
            Provider<LocationTelemetry> loggerProvider) {
        return new AppInitPresenterFactory(baseDependencyProvider, configRepositoryProvider, voiceConfigPresenterProvider,
                viewProvider, settingsRepositoryProvider, bundleRepositoryProvider, openAppRepositoryProvider, userRepositoryProvider, locationSourceProvider, crashReporterProvider, loggerProvider);
    }

    /**
     * Builds a presenter directly from values without touching any provider. The result keeps
     * LocationTelemetry.DEFAULT as its logger because injection happens only in get.
     */
    public static AppInitPresenter newInstance(
            ActionDispatcher baseDependency,
            AppConfigRepository configRepo,
            VoiceConfigPresenter voiceConfigPresenter,
            SettingsActor view,
            MapAdvertRepository settingsRepository,
            BundleRepository bundleRepository,
            SearchRepository openAppRepository,
            HistoryRepository userRepository,
            SearchState locationSource,
            CrashLogger crashReporter) {
        return new AppInitPresenter(baseDependency, configRepo, voiceConfigPresenter,
                view, settingsRepository, bundleRepository, openAppRepository, userRepository, locationSource, crashReporter);
    }

    @Override
    public AppInitPresenter get() {
        // Provider values are fetched in constructor-argument order on every call.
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
        // Must follow construction because it writes into the built instance. Without it the
        // presenter keeps the default telemetry.
        AppInitPresenterInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }
}
