/*
 * Produces TrendsRepositoryImpl from a TrendApi and a DataErrorMapper. The two providers are set
 * once through create. get resolves the API first and the mapper second, then passes both to
 * newInstance, which returns a newly constructed repository each time.
 */
package app.repository;

import app.api.TrendApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrendsRepositoryFactory implements Factory<TrendsRepositoryImpl> {

    private final Provider<TrendApi> p0;
    private final Provider<DataErrorMapper> p1;

    private TrendsRepositoryFactory(
            Provider<TrendApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static TrendsRepositoryFactory create(
            Provider<TrendApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new TrendsRepositoryFactory(p0, p1);
    }

    /**
     * Usable without any provider, given ready TrendApi and DataErrorMapper values.
     */
    public static TrendsRepositoryImpl newInstance(
            TrendApi trendApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new TrendsRepositoryImpl(
                trendApi,
                dataErrorMapper
        );
    }

    @Override
    public TrendsRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
