package app.repository;

import app.api.BundleStopApi;
import app.api.RoutingRemoteDataSource;
import app.api.StopBundleListApi;

import app.data.mapper.DataErrorMapper;
import app.data.mapper.PointNavigationMapper;

import i3.e_2;
import i3.i_2;

/**
 * Produces StopNavigationRepository, not an Impl type. It takes two stop APIs, a routing data
 * source and two mappers.
 */
public final class StopNavigationRepositoryFactory implements e_2<StopNavigationRepository> {

    private final i_2<BundleStopApi> p0;
    private final i_2<StopBundleListApi> p1;
    private final i_2<RoutingRemoteDataSource> p2;
    private final i_2<PointNavigationMapper> p3;
    private final i_2<DataErrorMapper> p4;

    /**
     * Private, so instances come only from create(). Holders are kept as passed, with no null
     * check.
     */
    private StopNavigationRepositoryFactory(
            i_2<BundleStopApi> p0,
            i_2<StopBundleListApi> p1,
            i_2<RoutingRemoteDataSource> p2,
            i_2<PointNavigationMapper> p3,
            i_2<DataErrorMapper> p4
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    public static StopNavigationRepositoryFactory create(
            i_2<BundleStopApi> p0,
            i_2<StopBundleListApi> p1,
            i_2<RoutingRemoteDataSource> p2,
            i_2<PointNavigationMapper> p3,
            i_2<DataErrorMapper> p4
    ) {
        return new StopNavigationRepositoryFactory(p0, p1, p2, p3, p4);
    }

    /**
     * Follows the constructor's positional order: both stop APIs, then the routing source, then
     * PointNavigationMapper before DataErrorMapper.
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
        // Holders are asked in order p0 to p4 on each call, and each call returns a new
        // repository.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get(),
                p4.get()
        );
    }
}
