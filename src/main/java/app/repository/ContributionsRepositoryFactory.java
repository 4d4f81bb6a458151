package app.repository;

import app.api.ContributeApi;

import app.data.mapper.ContributionsMapper;
import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import i3.e_2;
import i3.i_2;

/**
 * Builds ContributionsRepositoryImpl. It takes two mappers: a DataErrorMapper and a
 * ContributionsMapper.
 */
public final class ContributionsRepositoryFactory implements e_2<ContributionsRepositoryImpl> {

    private final i_2<ContributeApi> p0;
    private final i_2<DataErrorMapper> p1;
    private final i_2<ContributionsMapper> p2;
    private final i_2<DispatcherProvider> p3;

    private ContributionsRepositoryFactory(
            i_2<ContributeApi> p0,
            i_2<DataErrorMapper> p1,
            i_2<ContributionsMapper> p2,
            i_2<DispatcherProvider> p3
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    public static ContributionsRepositoryFactory create(
            i_2<ContributeApi> p0,
            i_2<DataErrorMapper> p1,
            i_2<ContributionsMapper> p2,
            i_2<DispatcherProvider> p3
    ) {
        return new ContributionsRepositoryFactory(p0, p1, p2, p3);
    }

    /**
     * The error mapper comes before ContributionsMapper here, matching the constructor. Keep both
     * lists aligned if either one changes.
     */
    public static ContributionsRepositoryImpl newInstance(
            ContributeApi contributeApi,
            DataErrorMapper dataErrorMapper,
            ContributionsMapper contributionsMapper,
            DispatcherProvider dispatcherProvider
    ) {
        return new ContributionsRepositoryImpl(
                contributeApi,
                dataErrorMapper,
                contributionsMapper,
                dispatcherProvider
        );
    }

    @Override
    public ContributionsRepositoryImpl get() {
        // The four holders are resolved left to right on each call. Nothing is cached.
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get()
        );
    }
}
