/*
 * Builds PoiProductRepositoryImpl from a PoiProductApi and a DataErrorMapper. Injection code gets
 * the factory through create and calls get for each repository it needs. get resolves both
 * providers in argument order and hands the values to newInstance, which can also be called
 * directly with ready-made dependencies.
 */
package app.repository;

import analytics.PoiProductApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiProductRepositoryFactory implements Factory<PoiProductRepositoryImpl> {

    private final Provider<PoiProductApi> p0;
    private final Provider<DataErrorMapper> p1;

    private PoiProductRepositoryFactory(
            Provider<PoiProductApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static PoiProductRepositoryFactory create(
            Provider<PoiProductApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new PoiProductRepositoryFactory(p0, p1);
    }

    public static PoiProductRepositoryImpl newInstance(
            PoiProductApi poiProductApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new PoiProductRepositoryImpl(
                poiProductApi,
                dataErrorMapper
        );
    }

    @Override
    public PoiProductRepositoryImpl get() {
        // No caching happens here, so repeated get calls construct separate repositories.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
