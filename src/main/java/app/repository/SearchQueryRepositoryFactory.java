/*
 * Builds SearchQueryRepositoryImpl from a SearchApi, a DataErrorMapper and a DispatcherProvider.
 * create captures three providers in final fields. Each get call resolves them in order and
 * constructs a fresh repository through newInstance. PoiRepositoryFactory takes the same SearchApi
 * type, so both repositories depend on that API.
 */
package app.repository;

import app.api.SearchApi;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchQueryRepositoryFactory implements Factory<SearchQueryRepositoryImpl> {

    private final Provider<SearchApi> p0;
    private final Provider<DataErrorMapper> p1;
    private final Provider<DispatcherProvider> p2;

    private SearchQueryRepositoryFactory(
            Provider<SearchApi> p0,
            Provider<DataErrorMapper> p1,
            Provider<DispatcherProvider> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static SearchQueryRepositoryFactory create(
            Provider<SearchApi> p0,
            Provider<DataErrorMapper> p1,
            Provider<DispatcherProvider> p2
    ) {
        return new SearchQueryRepositoryFactory(p0, p1, p2);
    }

    /**
     * Callable without the factory: the repository is built directly from the three given values
     * in the constructor's order.
     */
    public static SearchQueryRepositoryImpl newInstance(
            SearchApi searchApi,
            DataErrorMapper dataErrorMapper,
            DispatcherProvider dispatcherProvider
    ) {
        return new SearchQueryRepositoryImpl(
                searchApi,
                dataErrorMapper,
                dispatcherProvider
        );
    }

    @Override
    public SearchQueryRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
