/*
 * Provides LocationRepositoryImpl, which takes a NavigationConfigSource and an AppLogger instead
 * of a remote API or error mapper. get pulls one value from each provider on every call and passes
 * them to newInstance, which constructs the repository with the config source first and the logger
 * second.
 */
package app.repository;

import app.data.repository.NavigationConfigSource;
import app.reports.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocationRepositoryFactory implements Factory<LocationRepositoryImpl> {

    private final Provider<NavigationConfigSource> p0;
    private final Provider<AppLogger> p1;

    private LocationRepositoryFactory(
            Provider<NavigationConfigSource> p0,
            Provider<AppLogger> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    /**
     * Accepts providers rather than values, so nothing is resolved until get is called.
     */
    public static LocationRepositoryFactory create(
            Provider<NavigationConfigSource> p0,
            Provider<AppLogger> p1
    ) {
        return new LocationRepositoryFactory(p0, p1);
    }

    public static LocationRepositoryImpl newInstance(
            NavigationConfigSource navigationConfigSource,
            AppLogger appLogger
    ) {
        return new LocationRepositoryImpl(
                navigationConfigSource,
                appLogger
        );
    }

    @Override
    public LocationRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
