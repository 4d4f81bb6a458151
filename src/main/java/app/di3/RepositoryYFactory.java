/*
 * Maps PtPoiRepositoryImpl to the StopTripsRepository type for Dagger. get resolves the
 * implementation from its provider, and the static provide then does the conversion. provide can
 * also be called with an instance the caller already holds.
 */
package app.di3;

import app.data.repository.StopTripsRepository;
import app.repository.PtPoiRepositoryImpl;

import dagger.internal.Provider;

/**
 * Exposes PtPoiRepositoryImpl as StopTripsRepository through ComponentBindings.asPoint; nothing is
 * cached here.
 */
public final class RepositoryYFactory implements dagger.internal.Factory<StopTripsRepository> {
    private final ComponentBindings componentBindings;
    private final Provider<PtPoiRepositoryImpl> provider;

    private RepositoryYFactory(ComponentBindings componentBindings, Provider<PtPoiRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static RepositoryYFactory create(ComponentBindings componentBindings, Provider<PtPoiRepositoryImpl> provider) {
        return new RepositoryYFactory(componentBindings, provider);
    }

    public static StopTripsRepository provide(ComponentBindings componentBindings, PtPoiRepositoryImpl ptPoiRepositoryImpl) {
        // A null from asPoint raises NullPointerException instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asPoint(ptPoiRepositoryImpl));
    }

    @Override
    public StopTripsRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
