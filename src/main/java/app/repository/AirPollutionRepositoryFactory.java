/*
 * Builds an AirPollutionRepository from an AirPollutionService and a DataErrorMapper. The static
 * create method wraps two providers in a factory. Each time get is called, it resolves both
 * providers and hands the values to newInstance, which is the only place in this class that calls
 * the repository constructor.
 */
package app.repository;

import app.api.AirPollutionService;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AirPollutionRepositoryFactory implements Factory<AirPollutionRepository> {

    private final Provider<AirPollutionService> p0;
    private final Provider<DataErrorMapper> p1;

    private AirPollutionRepositoryFactory(
            Provider<AirPollutionService> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static AirPollutionRepositoryFactory create(
            Provider<AirPollutionService> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new AirPollutionRepositoryFactory(p0, p1);
    }

    public static AirPollutionRepository newInstance(
            AirPollutionService airPollutionService,
            DataErrorMapper dataErrorMapper
    ) {
        return new AirPollutionRepository(
                airPollutionService,
                dataErrorMapper
        );
    }

    @Override
    public AirPollutionRepository get() {
        // Java evaluates arguments left to right, so p0 is resolved before p1 on every call, and
        // nothing is cached between calls.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
