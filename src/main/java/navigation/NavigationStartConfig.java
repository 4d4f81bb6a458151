package navigation;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

import app.location.mock.LocationTrace;
import app.navigation.core.OfflineSpeechPresenter;
import app.di.factory.NavigationRouteActor;
import ir.obredex.navigation.core.navigation.NavigationCore;
import navcore.NavigationCoreViewModel;
import replay.NavigationEventListener;

/**
 * What the navigation view is started with (route, options, voice, listeners), as NavigationActivity builds it.
 */
public class NavigationStartConfig {
    /** Receives the map snapshots taken during navigation. */
    public interface SnapshotProvider {
        void saveSnapshot(Bitmap snapshot);
    }

    private final Builder builder;

    private NavigationStartConfig(Builder builder) { this.builder = builder; }

    public static Builder builder() { return new Builder(); }

    public Activity getActivity() { return builder.activity; }

    public DirectionsRoute getRoute() { return builder.route; }

    public NavigationCore getNavigationCore() { return builder.navigationCore; }

    public SnapshotProvider getSnapshotProvider() { return builder.snapshotProvider; }

    public NavigationRouteActor getHistoryActor() { return builder.historyActor; }

    public LocationTrace getLocationRecords() { return builder.locationRecords; }

    public OfflineSpeechPresenter getOfflineSpeechPresenter() { return builder.offlineSpeechPresenter; }

    public boolean isMachineVoice() { return builder.machineVoice; }

    public boolean isVoiceEnabled() { return builder.voiceEnabled; }

    public boolean isAutoStart() { return builder.autoStart; }

    public NavigationListener getNavigationListener() { return builder.navigationListener; }

    public NavigationCoreViewModel getViewModel() { return builder.viewModel; }

    public NavigationEventListener getEventListener() { return builder.eventListener; }

    public static class Builder {
        private Activity activity;
        private DirectionsRoute route;
        private NavigationCore navigationCore;
        private SnapshotProvider snapshotProvider;
        private NavigationRouteActor historyActor;
        private LocationTrace locationRecords;
        private OfflineSpeechPresenter offlineSpeechPresenter;
        private boolean machineVoice;
        private boolean voiceEnabled;
        private boolean autoStart;
        private NavigationListener navigationListener;
        private NavigationCoreViewModel viewModel;
        private NavigationEventListener eventListener;

        public Builder setActivity(Activity activity) { this.activity = activity; return this; }

        public Builder setRoute(DirectionsRoute route) { this.route = route; return this; }

        public Builder setNavigationCore(NavigationCore core) { this.navigationCore = core; return this; }

        public Builder setSnapshotProvider(SnapshotProvider provider) { this.snapshotProvider = provider; return this; }

        public Builder setHistoryActor(NavigationRouteActor actor) { this.historyActor = actor; return this; }

        public Builder setLocationRecords(LocationTrace records) { this.locationRecords = records; return this; }

        public Builder setOfflineSpeechPresenter(OfflineSpeechPresenter p) { this.offlineSpeechPresenter = p; return this; }

        public Builder setMachineVoice(boolean machineVoice) { this.machineVoice = machineVoice; return this; }

        public Builder setVoiceEnabled(boolean voiceEnabled) { this.voiceEnabled = voiceEnabled; return this; }

        public Builder setAutoStart(boolean autoStart) { this.autoStart = autoStart; return this; }

        public Builder setNavigationListener(NavigationListener l) { this.navigationListener = l; return this; }

        public Builder setViewModel(NavigationCoreViewModel viewModel) { this.viewModel = viewModel; return this; }

        public Builder setEventListener(NavigationEventListener l) { this.eventListener = l; return this; }

        public NavigationStartConfig build() { return new NavigationStartConfig(this); }
    }
}
