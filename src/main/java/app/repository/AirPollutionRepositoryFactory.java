package app.repository;

import app.api.AirPollutionService;

import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Builds AirPollutionRepository from an AirPollutionService and a DataErrorMapper.
 */
public final class AirPollutionRepositoryFactory implements e_2<AirPollutionRepository> {

    private final i_2<AirPollutionService> p0;
    private final i_2<DataErrorMapper> p1;

    private AirPollutionRepositoryFactory(
            i_2<AirPollutionService> p0,
            i_2<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static AirPollutionRepositoryFactory create(
            i_2<AirPollutionService> p0,
            i_2<DataErrorMapper> p1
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
        // Each call resolves both holders and constructs a new AirPollutionRepository. Callers
        // that need one shared instance must hold it themselves.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
