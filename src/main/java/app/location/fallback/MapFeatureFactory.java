package app.location.fallback;

import app.dispatch.DispatcherProvider;
import app.radio.LocationTelemetry;
import app.receivers.ElapsedRealtimeSource;
import app.reports.AppLogger;
import app.res.AppComponent;
import app.data.repository.NetworkLocationRepository;
import app.store.BraneNorStateHolder;
import gnss.BraneNorActionCreator;
import gnss.integrity2.GnssMonitor;
import zaldadex.RadioEvidenceCollector;
import spoofing.reporting.SpoofingReporters;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new BraneNorFilterImpl; nothing is cached here. All eleven providers
 * are queried on every call.
 */
public final class MapFeatureFactory implements Factory<BraneNorFilterImpl> {
    private final Provider<BraneNorActionCreator> braneNorActionCreatorProvider;

    private final Provider<BraneNorStateHolder> braneNorStateHolderProvider;

    private final Provider<AppComponent> appComponentProvider;

    private final Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;

    private final Provider<DispatcherProvider> dispatcherProviderProvider;

    private final Provider<AppLogger> loggerProvider;

    private final Provider<NetworkLocationRepository> networkLocationRepositoryProvider;

    private final Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider;

    private final Provider<SpoofingReporters> spoofingReportersProvider;

    private final Provider<GnssMonitor> gnssMonitorProvider;

    private final Provider<LocationTelemetry> locationTelemetryProvider;

    /**
     * Private, so create is the only way to obtain a factory. Every provider has a distinct type
     * argument, so passing arguments in the wrong order fails to compile instead of wiring the
     * wrong dependency.
     */
    private MapFeatureFactory(Provider<BraneNorActionCreator> braneNorActionCreatorProvider, Provider<BraneNorStateHolder> braneNorStateHolderProvider, Provider<AppComponent> appComponentProvider, Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AppLogger> loggerProvider, Provider<NetworkLocationRepository> networkLocationRepositoryProvider, Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider, Provider<SpoofingReporters> spoofingReportersProvider, Provider<GnssMonitor> gnssMonitorProvider, Provider<LocationTelemetry> locationTelemetryProvider) {
        this.braneNorActionCreatorProvider = braneNorActionCreatorProvider;
        this.braneNorStateHolderProvider = braneNorStateHolderProvider;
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

    @Override public BraneNorFilterImpl get() {
        // Providers are queried in the constructor's parameter order, once per get(). Any provider
        // that throws aborts the whole construction.
        return newInstance(braneNorActionCreatorProvider.get(), braneNorStateHolderProvider.get(), appComponentProvider.get(), elapsedRealtimeSourceProvider.get(), dispatcherProviderProvider.get(), loggerProvider.get(), networkLocationRepositoryProvider.get(), radioEvidenceCollectorProvider.get(), spoofingReportersProvider.get(), gnssMonitorProvider.get(), locationTelemetryProvider.get());
    }

    public static MapFeatureFactory create(Provider<BraneNorActionCreator> braneNorActionCreatorProvider, Provider<BraneNorStateHolder> braneNorStateHolderProvider, Provider<AppComponent> appComponentProvider, Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, Provider<DispatcherProvider> dispatcherProviderProvider, Provider<AppLogger> loggerProvider, Provider<NetworkLocationRepository> networkLocationRepositoryProvider, Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider, Provider<SpoofingReporters> spoofingReportersProvider, Provider<GnssMonitor> gnssMonitorProvider, Provider<LocationTelemetry> locationTelemetryProvider) {
        return new MapFeatureFactory(braneNorActionCreatorProvider, braneNorStateHolderProvider, appComponentProvider, elapsedRealtimeSourceProvider, dispatcherProviderProvider, loggerProvider, networkLocationRepositoryProvider, radioEvidenceCollectorProvider, spoofingReportersProvider, gnssMonitorProvider, locationTelemetryProvider);
    }

    /**
     * The parameter order must match the BraneNorFilterImpl constructor; the argument types
     * are all distinct, so the compiler enforces it.
     */
    public static BraneNorFilterImpl newInstance(BraneNorActionCreator braneNorActionCreator, BraneNorStateHolder braneNorStateHolder, AppComponent appComponent, ElapsedRealtimeSource elapsedRealtimeSource, DispatcherProvider dispatcherProvider, AppLogger l, NetworkLocationRepository networkLocationRepository, RadioEvidenceCollector radioEvidenceCollector, SpoofingReporters spoofingReporters, GnssMonitor gnssMonitor, LocationTelemetry locationTelemetry) {
        return new BraneNorFilterImpl(braneNorActionCreator, braneNorStateHolder, appComponent, elapsedRealtimeSource, dispatcherProvider, l, networkLocationRepository, radioEvidenceCollector, spoofingReporters, gnssMonitor, locationTelemetry);
    }
}
