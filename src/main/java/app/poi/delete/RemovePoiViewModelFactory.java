package app.poi.delete;

import app.domain.PoiActor;
import app.geo.StringResolver;
import app.res.AppComponent;

import i3.e_2;
import i3.i_2;

/**
 * Every get() creates a new RemovePoiViewModel, and each one subscribes to its session on
 * construction.
 */
public final class RemovePoiViewModelFactory implements e_2<RemovePoiViewModel> {
    private final i_2<AppComponent> sessionProvider;

    private final i_2<PoiActor> poiRepositoryProvider;

    private final i_2<StringResolver> mapperProvider;

    private RemovePoiViewModelFactory(i_2<AppComponent> sessionProvider,
                                      i_2<PoiActor> poiRepositoryProvider,
                                      i_2<StringResolver> mapperProvider) {
        this.sessionProvider = sessionProvider;
        this.poiRepositoryProvider = poiRepositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RemovePoiViewModelFactory create(i_2<AppComponent> sessionProvider,
                                                   i_2<PoiActor> poiRepositoryProvider,
                                                   i_2<StringResolver> mapperProvider) {

        return new RemovePoiViewModelFactory(sessionProvider, poiRepositoryProvider,
                mapperProvider);
    }

    /**
     * Lets callers build the view model directly, without going through providers.
     */
    public static RemovePoiViewModel newInstance(AppComponent session, PoiActor poiRepository,
                                                 StringResolver mapper) {
        return new RemovePoiViewModel(session, poiRepository, mapper);
    }

    @Override
    public RemovePoiViewModel get() {
        // All three providers are asked again on every call.
        return newInstance(sessionProvider.get(), poiRepositoryProvider.get(), mapperProvider.get());
    }
}
