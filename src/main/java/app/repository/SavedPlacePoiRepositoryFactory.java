/*
 * Produces SavedPlacePoiRepositoryImpl from a DataErrorMapper, a DispatcherProvider and a
 * PoiGuideApi. Here the error mapper is the first parameter and the API comes last, matching the
 * constructor rather than the API-first order of the neighbouring factories. create stores the
 * providers, and get resolves them and calls newInstance.
 */
package app.repository;

import app.api.PoiGuideApi;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedPlacePoiRepositoryFactory implements Factory<SavedPlacePoiRepositoryImpl> {

    /**
     * p0 is the error mapper, not an API. Keep this ordering when editing get and newInstance,
     * because positions rather than names connect the fields to constructor arguments.
     */
    private final Provider<DataErrorMapper> p0;
    private final Provider<DispatcherProvider> p1;
    private final Provider<PoiGuideApi> p2;

    private SavedPlacePoiRepositoryFactory(
            Provider<DataErrorMapper> p0,
            Provider<DispatcherProvider> p1,
            Provider<PoiGuideApi> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static SavedPlacePoiRepositoryFactory create(
            Provider<DataErrorMapper> p0,
            Provider<DispatcherProvider> p1,
            Provider<PoiGuideApi> p2
    ) {
        return new SavedPlacePoiRepositoryFactory(p0, p1, p2);
    }

    public static SavedPlacePoiRepositoryImpl newInstance(
            DataErrorMapper dataErrorMapper,
            DispatcherProvider dispatcherProvider,
            PoiGuideApi poiGuideApi
    ) {
        return new SavedPlacePoiRepositoryImpl(
                dataErrorMapper,
                dispatcherProvider,
                poiGuideApi
        );
    }

    @Override
    public SavedPlacePoiRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
