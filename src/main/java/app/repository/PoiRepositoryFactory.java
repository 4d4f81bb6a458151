/*
 * Assembles PoiRepositoryImpl from three remote APIs (guide, search and search tab), a
 * DataErrorMapper and a DispatcherProvider. The factory holds one provider per constructor
 * parameter in p0 to p4, numbered by position. On every call, get resolves all five in that order
 * and passes them to newInstance, which forwards them unchanged to the constructor.
 */
package app.repository;

import app.api.PoiGuideApi;
import app.api.SearchApi;
import app.api.SearchTabApi;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiRepositoryFactory implements Factory<PoiRepositoryImpl> {

    private final Provider<PoiGuideApi> p0;
    private final Provider<SearchApi> p1;
    private final Provider<SearchTabApi> p2;
    private final Provider<DataErrorMapper> p3;
    private final Provider<DispatcherProvider> p4;

    /**
     * No argument is checked here. A null provider passed to create surfaces only as a
     * NullPointerException when get calls it.
     */
    private PoiRepositoryFactory(
            Provider<PoiGuideApi> p0,
            Provider<SearchApi> p1,
            Provider<SearchTabApi> p2,
            Provider<DataErrorMapper> p3,
            Provider<DispatcherProvider> p4
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
    }

    public static PoiRepositoryFactory create(
            Provider<PoiGuideApi> p0,
            Provider<SearchApi> p1,
            Provider<SearchTabApi> p2,
            Provider<DataErrorMapper> p3,
            Provider<DispatcherProvider> p4
    ) {
        return new PoiRepositoryFactory(p0, p1, p2, p3, p4);
    }

    /**
     * Lets callers build the repository from existing values without wrapping each of the five
     * dependencies in a provider.
     */
    public static PoiRepositoryImpl newInstance(
            PoiGuideApi poiGuideApi,
            SearchApi searchApi,
            SearchTabApi searchTabApi,
            DataErrorMapper dataErrorMapper,
            DispatcherProvider dispatcherProvider
    ) {
        return new PoiRepositoryImpl(
                poiGuideApi,
                searchApi,
                searchTabApi,
                dataErrorMapper,
                dispatcherProvider
        );
    }

    @Override
    public PoiRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get(),
                p4.get()
        );
    }
}
