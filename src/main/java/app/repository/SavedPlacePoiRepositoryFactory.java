package app.repository;

import app.api.PoiGuideApi;

import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import i3.e_2;
import i3.i_2;

/**
 * Produces SavedPlacePoiRepositoryImpl. Unlike the other factories, the API comes last and
 * DataErrorMapper comes first.
 */
public final class SavedPlacePoiRepositoryFactory implements e_2<SavedPlacePoiRepositoryImpl> {

    private final i_2<DataErrorMapper> p0;
    private final i_2<DispatcherProvider> p1;
    private final i_2<PoiGuideApi> p2;

    private SavedPlacePoiRepositoryFactory(
            i_2<DataErrorMapper> p0,
            i_2<DispatcherProvider> p1,
            i_2<PoiGuideApi> p2
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }

    public static SavedPlacePoiRepositoryFactory create(
            i_2<DataErrorMapper> p0,
            i_2<DispatcherProvider> p1,
            i_2<PoiGuideApi> p2
    ) {
        return new SavedPlacePoiRepositoryFactory(p0, p1, p2);
    }

    /**
     * Argument order here follows this constructor, not the API-first pattern used elsewhere. Keep
     * p0 to p2 in the same order.
     */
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
        // Each call returns a new instance, resolving the mapper, then the dispatcher, then the
        // API.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get()
        );
    }
}
