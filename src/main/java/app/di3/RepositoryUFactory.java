package app.di3;

import app.data.repository.TransitRepository;
import app.repository.StopNavigationRepository;

import i3.i_2;

/**
 * Exposes StopNavigationRepository as TransitRepository through ComponentBindings.asTheme; nothing
 * is cached here.
 */
public final class RepositoryUFactory implements i3.e_2<TransitRepository> {
    private final ComponentBindings componentBindings;
    private final i_2<StopNavigationRepository> provider;

    private RepositoryUFactory(ComponentBindings componentBindings, i_2<StopNavigationRepository> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    /**
     * Static form for callers that already hold the repository instance.
     */
    public static TransitRepository provide(ComponentBindings componentBindings, StopNavigationRepository stopNavigationRepository) {
        return i3.h_2.e(componentBindings.asTheme(stopNavigationRepository));
    }

    public static RepositoryUFactory create(ComponentBindings componentBindings, i_2<StopNavigationRepository> provider) {
        return new RepositoryUFactory(componentBindings, provider);
    }

    /**
     * Each call reads the repository source again before binding.
     */
    @Override
    public TransitRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
