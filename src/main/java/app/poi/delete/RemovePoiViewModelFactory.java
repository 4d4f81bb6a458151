/*
 * Builds RemovePoiViewModel instances for dependency injection. create stores three providers, and
 * each get() call asks every provider for its current value and passes those values to the view
 * model constructor. Because that constructor registers with the session, each get() adds another
 * registered handler until that view model is cleared.
 */
package app.poi.delete;

import app.domain.PoiActor;
import app.geo.StringResolver;
import app.res.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RemovePoiViewModelFactory implements Factory<RemovePoiViewModel> {
    private final Provider<AppComponent> sessionProvider;

    private final Provider<PoiActor> poiRepositoryProvider;

    private final Provider<StringResolver> mapperProvider;

    private RemovePoiViewModelFactory(Provider<AppComponent> sessionProvider,
                                      Provider<PoiActor> poiRepositoryProvider,
                                      Provider<StringResolver> mapperProvider) {
        this.sessionProvider = sessionProvider;
        this.poiRepositoryProvider = poiRepositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RemovePoiViewModelFactory create(Provider<AppComponent> sessionProvider,
                                                   Provider<PoiActor> poiRepositoryProvider,
                                                   Provider<StringResolver> mapperProvider) {

        return new RemovePoiViewModelFactory(sessionProvider, poiRepositoryProvider,
                mapperProvider);
    }

    public static RemovePoiViewModel newInstance(AppComponent session, PoiActor poiRepository,
                                                 StringResolver mapper) {
        // This method is static so callers can build a view model from plain values without
        // providers. The constructor's session registration still happens.
        return new RemovePoiViewModel(session, poiRepository, mapper);
    }

    @Override
    public RemovePoiViewModel get() {
        return newInstance(sessionProvider.get(), poiRepositoryProvider.get(), mapperProvider.get());
    }
}
