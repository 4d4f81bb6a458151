/*
 * Supplies FavoriteLocationRepositoryImpl instances by combining a saved-place DAO, a
 * DataErrorMapper and a DispatcherProvider. create fixes the three providers in final fields, so
 * they are never replaced. Each get call asks every provider for a value again and builds a new
 * repository through newInstance, so the factory keeps no instance between calls.
 */
package app.repository;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Produces FavoriteLocationRepositoryImpl backed by SavedPlaceDao. ExploreRepositoryImplFactory and
 * RoutingRepositoryFactory take the same DAO type.
 */
public final class FavoriteLocationRepositoryFactory implements Factory<FavoriteLocationRepositoryImpl> {

    private final Provider<SavedPlaceDao> p0;
    private final Provider<DataErrorMapper> p1;
    private final Provider<DispatcherProvider> p2;

    private FavoriteLocationRepositoryFactory(
            Provider<SavedPlaceDao> p0,
            Provider<DataErrorMapper> p1,
            Provider<DispatcherProvider> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static FavoriteLocationRepositoryFactory create(
            Provider<SavedPlaceDao> p0,
            Provider<DataErrorMapper> p1,
            Provider<DispatcherProvider> p2
    ) {
        return new FavoriteLocationRepositoryFactory(p0, p1, p2);
    }

    public static FavoriteLocationRepositoryImpl newInstance(
            SavedPlaceDao savedPlaceDao,
            DataErrorMapper dataErrorMapper,
            DispatcherProvider dispatcherProvider
    ) {
        return new FavoriteLocationRepositoryImpl(
                savedPlaceDao,
                dataErrorMapper,
                dispatcherProvider
        );
    }

    @Override
    public FavoriteLocationRepositoryImpl get() {
        // Arguments are resolved left to right: the DAO first, then the mapper, then the
        // dispatcher provider. A provider that throws stops construction before later providers
        // are asked.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
