/*
 * Turns eleven stored providers into a GnssIntegrityFilterImpl. create captures the providers, get
 * resolves each one and passes the values to newInstance, and newInstance calls the filter's
 * constructor directly. Callers that already hold the values can use newInstance themselves. Each
 * filter registers itself with the AppComponent in its init, so every get also adds a newly
 * registered handler.
 */
package app.location.fallback;

import app.dispatch.DispatcherProvider;
import app.radio.LocationTelemetry;
import app.receivers.ElapsedRealtimeSource;
import app.reports.AppLogger;
import app.res.AppComponent;
import app.data.repository.NetworkLocationRepository;
import app.store.GnssIntegrityStateHolder;
import gnss.GnssIntegrityActionCreator;
import gnss.integrity2.GnssMonitor;
import zaldadex.RadioEvidenceCollector;
import spoofing.reporting.SpoofingReporters;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new GnssIntegrityFilterImpl; nothing is cached here. All eleven providers
 * are queried on every call.
 */
public final class GnssIntegrityFilterImplFactory implements Factory<GnssIntegrityFilterImpl> {
    /**
     * Its action creator receives each verdict change the filter delivers.
     */
    private final Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreatorProvider;

    /**
     * Its state supplies the on switch, the simulation switch and the integrity config that the
     * filter reads.
     */
    private final Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolderProvider;

    /**
     * Each new filter registers itself with this component while it is being constructed.
     */
    private final Provider<AppComponent> appComponentProvider;

    /**
     * Supplies the single clock the filter uses for now and for all ages.
     */
    private final Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;

    /**
     * Its main() dispatcher backs the coroutine scope in which spoofing checks run.
     */
    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    private final Provider<AppLogger> loggerProvider;

    /**
     * Passed only to the spoofing check client, as is the radio evidence collector below.
     */
    private final Provider<NetworkLocationRepository> networkLocationRepositoryProvider;

    private final Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider;

    /**
     * The reporters are told of each verdict change.
     */
    private final Provider<SpoofingReporters> spoofingReportersProvider;

    /**
     * The filter wraps this monitor in a SafeGnssMonitor before using it.
     */
    private final Provider<GnssMonitor> gnssMonitorProvider;

    /**
     * Goes to the selector, the check client and the check runner.
     */
    private final Provider<LocationTelemetry> locationTelemetryProvider;

    /**
     * Private, so create is the only way to obtain a factory. Every provider has a distinct type
     * argument, so passing arguments in the wrong order fails to compile instead of wiring the
     * wrong dependency.
     */
    private GnssIntegrityFilterImplFactory(Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreatorProvider, Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolderProvider, Provider<AppComponent> appComponentProvider, Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AppLogger> loggerProvider, Provider<NetworkLocationRepository> networkLocationRepositoryProvider, Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider, Provider<SpoofingReporters> spoofingReportersProvider, Provider<GnssMonitor> gnssMonitorProvider, Provider<LocationTelemetry> locationTelemetryProvider) {
        // Stores the providers without calling them, so nothing is fetched until get.
        this.gnssIntegrityActionCreatorProvider = gnssIntegrityActionCreatorProvider;
        this.gnssIntegrityStateHolderProvider = gnssIntegrityStateHolderProvider;
        this.appComponentProvider = appComponentProvider;
        this.elapsedRealtimeSourceProvider = elapsedRealtimeSourceProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.loggerProvider = loggerProvider;
        this.networkLocationRepositoryProvider = networkLocationRepositoryProvider;
        this.radioEvidenceCollectorProvider = radioEvidenceCollectorProvider;
        this.spoofingReportersProvider = spoofingReportersProvider;
        this.gnssMonitorProvider = gnssMonitorProvider;
        this.locationTelemetryProvider = locationTelemetryProvider;
    }

    @Override public GnssIntegrityFilterImpl get() {
        // Providers are queried in the constructor's parameter order, once per get(). Any provider
        // that throws aborts the whole construction.
        return newInstance(gnssIntegrityActionCreatorProvider.get(), gnssIntegrityStateHolderProvider.get(), appComponentProvider.get(), elapsedRealtimeSourceProvider.get(), dispatcherProviderProvider.get(), loggerProvider.get(), networkLocationRepositoryProvider.get(), radioEvidenceCollectorProvider.get(), spoofingReportersProvider.get(), gnssMonitorProvider.get(), locationTelemetryProvider.get());
    }

    /**
     * Wraps the providers as given, without calling any of them.
     */
    public static GnssIntegrityFilterImplFactory create(Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreatorProvider, Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolderProvider, Provider<AppComponent> appComponentProvider, Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AppLogger> loggerProvider, Provider<NetworkLocationRepository> networkLocationRepositoryProvider, Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider, Provider<SpoofingReporters> spoofingReportersProvider, Provider<GnssMonitor> gnssMonitorProvider, Provider<LocationTelemetry> locationTelemetryProvider) {
        return new GnssIntegrityFilterImplFactory(gnssIntegrityActionCreatorProvider, gnssIntegrityStateHolderProvider, appComponentProvider, elapsedRealtimeSourceProvider, dispatcherProviderProvider, loggerProvider, networkLocationRepositoryProvider, radioEvidenceCollectorProvider, spoofingReportersProvider, gnssMonitorProvider, locationTelemetryProvider);
    }

    /**
     * The parameter order must match the GnssIntegrityFilterImpl constructor; the argument types
     * are all distinct, so the compiler enforces it.
     */
    public static GnssIntegrityFilterImpl newInstance(GnssIntegrityActionCreator gnssIntegrityActionCreator, GnssIntegrityStateHolder gnssIntegrityStateHolder, AppComponent appComponent, ElapsedRealtimeSource elapsedRealtimeSource, DispatcherProvider dispatcherProvider, AppLogger l, NetworkLocationRepository networkLocationRepository, RadioEvidenceCollector radioEvidenceCollector, SpoofingReporters spoofingReporters, GnssMonitor gnssMonitor, LocationTelemetry locationTelemetry) {
        return new GnssIntegrityFilterImpl(gnssIntegrityActionCreator, gnssIntegrityStateHolder, appComponent, elapsedRealtimeSource, dispatcherProvider, l, networkLocationRepository, radioEvidenceCollector, spoofingReporters, gnssMonitor, locationTelemetry);
    }
}
