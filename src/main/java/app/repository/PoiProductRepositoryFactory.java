package app.repository;

import app.api.PoiProductApi;

import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Produces PoiProductRepositoryImpl. p0 supplies the API and p1 the error mapper.
 */
public final class PoiProductRepositoryFactory implements e_2<PoiProductRepositoryImpl> {

    private final i_2<PoiProductApi> p0;
    private final i_2<DataErrorMapper> p1;

    private PoiProductRepositoryFactory(
            i_2<PoiProductApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static PoiProductRepositoryFactory create(
            i_2<PoiProductApi> p0,
            i_2<DataErrorMapper> p1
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
        // There is no caching: both holders are asked and a new object is built on every call.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
