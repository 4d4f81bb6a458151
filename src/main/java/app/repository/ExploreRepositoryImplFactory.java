/*
 * Dagger factory for ExploreRepositoryImpl. It stores four providers, and get() reads each one
 * once and passes the values, in constructor order, to newInstance. Nothing is cached here, so
 * every get() builds a new repository, and whether its dependencies are shared is left to the
 * providers.
 */
package app.repository;

import app.api.DynamicUrlApi;
import app.api.ExploreApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Static create() returns the factory; newInstance() takes resolved dependencies directly.
 */
public final class ExploreRepositoryImplFactory implements Factory<ExploreRepositoryImpl> {

    /**
     * p0 to p3 follow the constructor's parameter order: explore API, dynamic-URL API, error
     * mapper, saved-place DAO.
     */
    private final Provider<ExploreApi> p0;
    private final Provider<DynamicUrlApi> p1;
    private final Provider<DataErrorMapper> p2;
    private final Provider<SavedPlaceDao> p3;

    private ExploreRepositoryImplFactory(
            Provider<ExploreApi> p0,
            Provider<DynamicUrlApi> p1,
            Provider<DataErrorMapper> p2,
            Provider<SavedPlaceDao> p3
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    public static ExploreRepositoryImplFactory create(
            Provider<ExploreApi> p0,
            Provider<DynamicUrlApi> p1,
            Provider<DataErrorMapper> p2,
            Provider<SavedPlaceDao> p3
    ) {
        return new ExploreRepositoryImplFactory(p0, p1, p2, p3);
    }

    public static ExploreRepositoryImpl newInstance(
            ExploreApi exploreApi,
            DynamicUrlApi dynamicUrlApi,
            DataErrorMapper dataErrorMapper,
            SavedPlaceDao savedPlaceDao
    ) {
        return new ExploreRepositoryImpl(
                exploreApi,
                dynamicUrlApi,
                dataErrorMapper,
                savedPlaceDao
        );
    }

    @Override
    public ExploreRepositoryImpl get() {
        // The providers are read at call time, so a provider that throws stops construction before
        // the repository exists.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get()
        );
    }
}
