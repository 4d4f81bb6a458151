/*
 * Builds StopNavigationRepository from two stop-related APIs, a RoutingRemoteDataSource, a
 * PointNavigationMapper and a DataErrorMapper. RoutingRepositoryFactory takes the same routing
 * source and point-navigation mapper types, so both repositories depend on them. create stores
 * five providers, get resolves them from p0 to p4, and newInstance passes the values to the
 * constructor unchanged. The factory's type is StopNavigationRepository itself rather than an Impl
 * class.
 */
package app.repository;

import app.api.BundleStopApi;
import app.api.RoutingRemoteDataSource;
import app.api.StopBundleListApi;

import app.data.mapper.DataErrorMapper;
import app.data.mapper.PointNavigationMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StopNavigationRepositoryFactory implements Factory<StopNavigationRepository> {

    private final Provider<BundleStopApi> p0;
    private final Provider<StopBundleListApi> p1;
    private final Provider<RoutingRemoteDataSource> p2;
    private final Provider<PointNavigationMapper> p3;
    private final Provider<DataErrorMapper> p4;

    private StopNavigationRepositoryFactory(
            Provider<BundleStopApi> p0,
            Provider<StopBundleListApi> p1,
            Provider<RoutingRemoteDataSource> p2,
            Provider<PointNavigationMapper> p3,
            Provider<DataErrorMapper> p4
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    public static StopNavigationRepositoryFactory create(
            Provider<BundleStopApi> p0,
            Provider<StopBundleListApi> p1,
            Provider<RoutingRemoteDataSource> p2,
            Provider<PointNavigationMapper> p3,
            Provider<DataErrorMapper> p4
    ) {
        return new StopNavigationRepositoryFactory(p0, p1, p2, p3, p4);
    }

    /**
     * The five parameters must stay in the constructor's order: bundle-stop API, stop-bundle-list
     * API, routing source, point-navigation mapper, error mapper.
     */
    public static StopNavigationRepository newInstance(
            BundleStopApi bundleStopApi,
            StopBundleListApi stopBundleListApi,
            RoutingRemoteDataSource routingRemoteDataSource,
            PointNavigationMapper pointNavigationMapper,
            DataErrorMapper dataErrorMapper
    ) {
        return new StopNavigationRepository(
                bundleStopApi,
                stopBundleListApi,
                routingRemoteDataSource,
                pointNavigationMapper,
                dataErrorMapper
        );
    }

    @Override
    public StopNavigationRepository get() {
        // All five providers are queried before construction begins, and an exception from any of
        // them propagates out of get.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get(),
                p4.get()
        );
    }
}
