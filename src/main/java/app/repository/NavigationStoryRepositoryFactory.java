/*
 * Builds NavigationStoryRepositoryImpl, which needs only a NavigationStoriesApi. create() stores
 * the single provider p0, and get() resolves it and hands the value to newInstance().
 */
package app.repository;

import app.api.NavigationStoriesApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() resolves p0 anew and returns a fresh NavigationStoryRepositoryImpl. The factory
 * itself holds no instance.
 */
public final class NavigationStoryRepositoryFactory implements Factory<NavigationStoryRepositoryImpl> {

    private final Provider<NavigationStoriesApi> p0;

    private NavigationStoryRepositoryFactory(Provider<NavigationStoriesApi> p0) {
        this.p0 = p0;
    }

    public static NavigationStoryRepositoryFactory create(Provider<NavigationStoriesApi> p0) {
        return new NavigationStoryRepositoryFactory(p0);
    }

    /**
     * Usable without the factory when the API is already at hand. The repository keeps it as its
     * only data source.
     */
    public static NavigationStoryRepositoryImpl newInstance(NavigationStoriesApi navigationStoriesApi) {
        return new NavigationStoryRepositoryImpl(navigationStoriesApi);
    }

    @Override
    public NavigationStoryRepositoryImpl get() {
        return newInstance(
                p0.get()
        );
    }
}
