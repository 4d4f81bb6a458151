package app.repository;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.db.SavedPlaceDao;

/**
 * Produces FavoriteLocationRepositoryImpl backed by SavedPlaceDao. SourceBundleFactory and
 * NonupleFactory take the same DAO type.
 */
public final class FavoriteLocationRepositoryFactory implements e_2<FavoriteLocationRepositoryImpl> {

    private final i_2<SavedPlaceDao> p0;
    private final i_2<DataErrorMapper> p1;
    private final i_2<DispatcherProvider> p2;

    /**
     * Holders are stored unchecked. A null one surfaces only as a NullPointerException when get()
     * reaches it.
     */
    private FavoriteLocationRepositoryFactory(
            i_2<SavedPlaceDao> p0,
            i_2<DataErrorMapper> p1,
            i_2<DispatcherProvider> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static FavoriteLocationRepositoryFactory create(
            i_2<SavedPlaceDao> p0,
            i_2<DataErrorMapper> p1,
            i_2<DispatcherProvider> p2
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
        // Each call returns a new instance, with the DAO resolved first.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
