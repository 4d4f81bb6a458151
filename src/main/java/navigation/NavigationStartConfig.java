package navigation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.location.mock.LocationTrace;
import app.location.mock.MockLocationEngine;
import banner.BannerData;
import bitmap.callback.BitmapListener;
import callbacks.PreviewController;
import callbacks.VisibilityListener;
import guidance.CameraData;
import ir.obredex.navigation.core.navigation.NavigationOptions;
import milestone.Milestone;
import navigation.progress.ProgressListener;
import tracking.RouteTrackingView;
import voice.VoiceOptions;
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

    /** Whether the navigation starts muted, and its voice volume (0 to 100). */
    public static class SoundOptions {
        private final boolean muted;
        private final int volume;

        SoundOptions(boolean muted, int volume) {
            this.muted = muted;
            this.volume = volume;
        }

        public boolean isMuted() { return muted; }

        public int getVolume() { return volume; }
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

    /** The screen gives no options of its own: the defaults. */
    public NavigationOptions getNavigationOptions() { return NavigationOptions.builder().build(); }

    /** A replayed location log's engine when the screen was given one, else null (the app's engine). */
    public LocationEngine getLocationEngine() {
        return builder.locationRecords != null
                ? new MockLocationEngine(builder.activity, builder.locationRecords, new Handler())
                : null;
    }

    /** No route is replayed unless a start config names one; the screen names none. */
    public DirectionsRoute getReplayRoute() { return null; }

    public boolean isGnssIntegrityEnabled() { return false; }

    public boolean isPnrEnabled() { return false; }

    /** The route's own request options (its voice language among them). */
    public RouteOptions getRouteOptions() { return builder.route.routeOptions(); }

    /** The sound the view starts with: muted unless voice is enabled, at full volume until the screen sets its own. */
    public SoundOptions getSoundOptions() { return new SoundOptions(!builder.voiceEnabled, 100); }

    /** The current road's name shows on the map. */
    public boolean isWayNameEnabled() { return true; }

    /** The snapshot provider as the view's bitmap listener, or null when snapshots are off. */
    public BitmapListener getSnapshotListener() {
        return builder.snapshotProvider != null ? builder.snapshotProvider::saveSnapshot : null;
    }

    public VoiceOptions getVoiceOptions() { return new VoiceOptions(builder.voiceEnabled, builder.machineVoice); }

    public List<Milestone> getMilestones() { return Collections.emptyList(); }

    /** The extra route options the core was built with. */
    public Map<String, String> getRequestParams() {
        return builder.navigationCore != null ? builder.navigationCore.getRouteOptions() : null;
    }

    // The screen hands none of the following to the navigation view.
    public PreviewController getPreviewController() { return null; }

    public RouteTrackingView getRouteTracking() { return null; }

    public BottomSheetBehavior.BottomSheetCallback getSheetCallback() { return null; }

    public ProgressListener getProgressListener() { return null; }

    public BannerData getBanner() { return null; }

    public CameraData getCamera() { return null; }

    public VisibilityListener getVisibilityListener() { return null; }

    /** Cancels the offline voice's load under way, once the view took what it needs. */
    public void release() {
        if (builder.offlineSpeechPresenter != null) builder.offlineSpeechPresenter.cancel();
    }

    /** Forgets the event listener (the screen), which the view no longer calls. */
    public void dispose() { builder.eventListener = null; }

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
