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

import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new BraneNorFilterImpl; nothing is cached here. All eleven providers
 * are queried on every call.
 */
public final class MapFeatureFactory implements e_2<BraneNorFilterImpl> {
    private final i_2<BraneNorActionCreator> braneNorActionCreatorProvider;

    private final i_2<BraneNorStateHolder> braneNorStateHolderProvider;

    private final i_2<AppComponent> appComponentProvider;

    private final i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;

    private final i_2<DispatcherProvider> dispatcherProviderProvider;

    private final i_2<AppLogger> loggerProvider;

    private final i_2<NetworkLocationRepository> networkLocationRepositoryProvider;

    private final i_2<RadioEvidenceCollector> radioEvidenceCollectorProvider;

    private final i_2<SpoofingReporters> spoofingReportersProvider;

    private final i_2<GnssMonitor> gnssMonitorProvider;

    private final i_2<LocationTelemetry> locationTelemetryProvider;

    /**
     * Private, so create is the only way to obtain a factory. Every provider has a distinct type
     * argument, so passing arguments in the wrong order fails to compile instead of wiring the
     * wrong dependency.
     */
    private MapFeatureFactory(i_2<BraneNorActionCreator> braneNorActionCreatorProvider, i_2<BraneNorStateHolder> braneNorStateHolderProvider, i_2<AppComponent> appComponentProvider, i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, i_2<DispatcherProvider> dispatcherProviderProvider, i_2<AppLogger> loggerProvider, i_2<NetworkLocationRepository> networkLocationRepositoryProvider, i_2<RadioEvidenceCollector> radioEvidenceCollectorProvider, i_2<SpoofingReporters> spoofingReportersProvider, i_2<GnssMonitor> gnssMonitorProvider, i_2<LocationTelemetry> locationTelemetryProvider) {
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

    public static MapFeatureFactory create(i_2<BraneNorActionCreator> braneNorActionCreatorProvider, i_2<BraneNorStateHolder> braneNorStateHolderProvider, i_2<AppComponent> appComponentProvider, i_2<ElapsedRealtimeSource> elapsedRealtimeSourceProvider, i_2<DispatcherProvider> dispatcherProviderProvider, i_2<AppLogger> loggerProvider, i_2<NetworkLocationRepository> networkLocationRepositoryProvider, i_2<RadioEvidenceCollector> radioEvidenceCollectorProvider, i_2<SpoofingReporters> spoofingReportersProvider, i_2<GnssMonitor> gnssMonitorProvider, i_2<LocationTelemetry> locationTelemetryProvider) {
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
