package app.repository;

import app.data.repository.NavigationConfigSource;
import app.reports.AppLogger;

import i3.e_2;
import i3.i_2;

/**
 * Builds LocationRepositoryImpl from a NavigationConfigSource and an AppLogger.
 */
public final class LocationRepositoryFactory implements e_2<LocationRepositoryImpl> {

    private final i_2<NavigationConfigSource> p0;
    private final i_2<AppLogger> p1;

    private LocationRepositoryFactory(
            i_2<NavigationConfigSource> p0,
            i_2<AppLogger> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static LocationRepositoryFactory create(
            i_2<NavigationConfigSource> p0,
            i_2<AppLogger> p1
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
        // Both holders are queried on each call, the config source first, so every call returns a
        // new LocationRepositoryImpl.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
