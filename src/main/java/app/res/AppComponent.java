/*
 * Interface through which callers read shared app stores and attach MapEventHandler listeners.
 * Every store getter here is deprecated, and AppComponentImpl backs each one with the instance it
 * received at construction.
 */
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

public interface AppComponent {
    /**
     * Removes a handler added by register; AppComponentImpl forwards both calls to its
     * ActionDispatcher.
     */
    void unregister(MapEventHandler task);

    @Deprecated
    ConfigState getConfigStore();

    @Deprecated
    PoiDetailsState getPoiStore();

    @Deprecated
    SettingsState getSettingsStore();

    @Deprecated
    AppStateSource getAppStateStore();

    @Deprecated
    OfflineDownloadState getOfflineDownloadStore();

    @Deprecated
    NavigationLocationSource getLocationStore();

    @Deprecated
    ProfileStateHolder getProfileStore();

    @Deprecated
    RoutingDataSource getRoutingStore();

    @Deprecated
    CameraState getCameraStore();

    /**
     * Attaches a handler; the implementation adds it as a listener on the dispatcher.
     */
    void register(MapEventHandler task);

    @Deprecated
    PtRouteStateSource getPtRouteStore();

    @Deprecated
    UserSessionState getUserStore();

    @Deprecated
    IndoorState getIndoorStore();

    @Deprecated
    DeviceStateProvider getDeviceStateStore();
}
