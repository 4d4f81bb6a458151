/*
 * Produces LogLocationRepositoryImpl from a LocationLogger and a LogLocationMapper. The factory is
 * made once through create and keeps both providers in final fields. Each time get runs, it builds
 * a new repository by resolving the providers and calling newInstance.
 */
package app.repository;

import app.api.LocationLogger;

import app.data.mapper.LogLocationMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LogLocationRepositoryFactory implements Factory<LogLocationRepositoryImpl> {

    private final Provider<LocationLogger> p0;
    private final Provider<LogLocationMapper> p1;

    private LogLocationRepositoryFactory(
            Provider<LocationLogger> p0,
            Provider<LogLocationMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static LogLocationRepositoryFactory create(
            Provider<LocationLogger> p0,
            Provider<LogLocationMapper> p1
    ) {
        return new LogLocationRepositoryFactory(p0, p1);
    }

    public static LogLocationRepositoryImpl newInstance(
            LocationLogger locationLogger,
            LogLocationMapper logLocationMapper
    ) {
        // The constructor order is logger then mapper. get passes p0 and p1 in that order, so the
        // fields must stay aligned with these parameters.
        return new LogLocationRepositoryImpl(
                locationLogger,
                logLocationMapper
        );
    }

    @Override
    public LogLocationRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
