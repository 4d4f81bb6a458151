package app.res;

import app.data.repository.MapEventHandler;

import app.store.CameraState;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.IndoorState;
import app.store.NavigationLocationSource;
import app.store.OfflineDownloadState;
import app.store.PoiDetailsState;
import app.store.PtRouteStateSource;
import app.store.RoutingDataSource;
import app.store.SettingsState;
import app.store.UserSessionState;
import app.store.ProfileStateHolder;
import app.history4.AppStateSource;

/**
 * Entry point to the app's state stores and task hooks. Each getter returns a store that the
 * implementation keeps in a final field, so repeated calls give the same instance for the
 * component's lifetime.
 */
public interface AppComponent {
    void submitTask(MapEventHandler task);

    /**
     * The getters below are deprecated but still part of the contract. Removing one breaks every
     * implementation and caller.
     */
    @Deprecated
    ConfigState getCache();

    @Deprecated
    PoiDetailsState getScheduler();

    @Deprecated
    SettingsState getRepository();

    @Deprecated
    AppStateSource getPreferences();

    @Deprecated
    OfflineDownloadState getNetworkClient();

    @Deprecated
    NavigationLocationSource getLogger();

    @Deprecated
    ProfileStateHolder getProfileStore();

    @Deprecated
    RoutingDataSource getAnalytics();

    @Deprecated
    CameraState getClock();

    void runTask(MapEventHandler task);

    @Deprecated
    PtRouteStateSource getSessionManager();

    @Deprecated
    UserSessionState getSyncHelper();

    @Deprecated
    IndoorState getConfigStore();

    @Deprecated
    DeviceStateProvider getTaskQueue();
}
