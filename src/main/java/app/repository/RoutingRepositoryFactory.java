/*
 * Builds RoutingRepositoryImpl from nine dependencies: a routing remote data source; route-result,
 * error and point-navigation mappers; app preferences; navigation repositories; a performance
 * monitor; a device state provider; and a saved-place DAO. create stores providers p0 through p8
 * in that positional order. On each call, get resolves all nine left to right and passes them to
 * newInstance, which calls the constructor. The field index, create parameter, get argument and
 * newInstance parameter must stay aligned to tie each dependency to the right constructor slot.
 */
package app.repository;

import app.api.RoutingRemoteDataSource;

import app.data.mapper.DataErrorMapper;
import app.data.mapper.PointNavigationMapper;
import app.data.mapper.RouteResultMapper;

import app.data.repository.NavigationRepositories;
import app.data.repository.PerformanceMonitor;

import app.store.DeviceStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;
import ir.obredex.data.source.device.preference.AppPreferences;

public final class RoutingRepositoryFactory implements Factory<RoutingRepositoryImpl> {

    private final Provider<RoutingRemoteDataSource> p0;
    private final Provider<RouteResultMapper> p1;
    private final Provider<DataErrorMapper> p2;
    private final Provider<PointNavigationMapper> p3;
    private final Provider<AppPreferences> p4;
    private final Provider<NavigationRepositories> p5;
    private final Provider<PerformanceMonitor> p6;
    private final Provider<DeviceStateProvider> p7;
    private final Provider<SavedPlaceDao> p8;

    /**
     * Private, so every factory instance comes from create, which forwards its nine providers in
     * the same order.
     */
    private RoutingRepositoryFactory(
            Provider<RoutingRemoteDataSource> p0,
            Provider<RouteResultMapper> p1,
            Provider<DataErrorMapper> p2,
            Provider<PointNavigationMapper> p3,
            Provider<AppPreferences> p4,
            Provider<NavigationRepositories> p5,
            Provider<PerformanceMonitor> p6,
            Provider<DeviceStateProvider> p7,
            Provider<SavedPlaceDao> p8
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
    }

    public static RoutingRepositoryFactory create(
            Provider<RoutingRemoteDataSource> p0,
            Provider<RouteResultMapper> p1,
            Provider<DataErrorMapper> p2,
            Provider<PointNavigationMapper> p3,
            Provider<AppPreferences> p4,
            Provider<NavigationRepositories> p5,
            Provider<PerformanceMonitor> p6,
            Provider<DeviceStateProvider> p7,
            Provider<SavedPlaceDao> p8
    ) {
        return new RoutingRepositoryFactory(p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    /**
     * Parameters follow the RoutingRepositoryImpl constructor order exactly, including the two
     * pairs written on shared lines. An insertion or reorder in the constructor must be mirrored
     * here and in get.
     */
    public static RoutingRepositoryImpl newInstance(
            RoutingRemoteDataSource routingRemoteDataSource,
            RouteResultMapper routeResultMapper,
            DataErrorMapper dataErrorMapper, PointNavigationMapper pointNavigationMapper,
            AppPreferences appPreferences,
            NavigationRepositories navigationRepositories,
            PerformanceMonitor performanceMonitor,
            DeviceStateProvider deviceStateProvider, SavedPlaceDao savedPlaceDao
    ) {
        return new RoutingRepositoryImpl(
                routingRemoteDataSource,
                routeResultMapper,
                dataErrorMapper,
                pointNavigationMapper,
                appPreferences,
                navigationRepositories,
                performanceMonitor,
                deviceStateProvider,
                savedPlaceDao
        );
    }

    @Override
    public RoutingRepositoryImpl get() {
        // Each get asks all nine providers for values before construction starts. A failure in any
        // provider, such as p8 for the DAO, ends the call after the earlier providers have already
        // run.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get(),
                p4.get(),
                p5.get(),
                p6.get(),
                p7.get(),
                p8.get()
        );
    }
}
