package app.repository;

import app.api.NavigationStoriesApi;

import i3.e_2;
import i3.i_2;

/**
 * Each get() resolves p0 anew and returns a fresh EvriTraRepositoryImpl. The factory
 * itself holds no instance.
 */
public final class EvriTraRepositoryFactory implements e_2<EvriTraRepositoryImpl> {

    private final i_2<NavigationStoriesApi> p0;

    private EvriTraRepositoryFactory(i_2<NavigationStoriesApi> p0) {
        this.p0 = p0;
    }

    public static EvriTraRepositoryFactory create(i_2<NavigationStoriesApi> p0) {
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
