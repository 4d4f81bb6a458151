package app.repository;

import app.api.NavigationStoriesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves p0 anew and returns a fresh EvriTraRepositoryImpl. The factory
 * itself holds no instance.
 */
public final class EvriTraRepositoryFactory implements Factory<EvriTraRepositoryImpl> {

    private final Provider<NavigationStoriesApi> p0;

    private EvriTraRepositoryFactory(Provider<NavigationStoriesApi> p0) {
        this.p0 = p0;
    }

    public static EvriTraRepositoryFactory create(Provider<NavigationStoriesApi> p0) {
        return new EvriTraRepositoryFactory(p0);
    }

    public static EvriTraRepositoryImpl newInstance(NavigationStoriesApi navigationStoriesApi) {
        return new EvriTraRepositoryImpl(navigationStoriesApi);
    }

    @Override
    public EvriTraRepositoryImpl get() {
        return newInstance(
                p0.get()
        );
    }
}
