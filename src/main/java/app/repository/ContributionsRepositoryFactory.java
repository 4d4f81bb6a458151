/*
 * Wires a ContributionsRepositoryImpl from four collaborators: the contribute API, the error
 * mapper, the contributions mapper and a dispatcher provider. create stores four providers, and
 * get pulls one value from each and passes them to newInstance. newInstance then forwards them to
 * the constructor in the same order. The factory's type is the concrete Impl class, so callers of
 * get receive ContributionsRepositoryImpl rather than an interface.
 */
package app.repository;

import app.api.ContributeApi;

import app.data.mapper.ContributionsMapper;
import app.data.mapper.DataErrorMapper;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContributionsRepositoryFactory implements Factory<ContributionsRepositoryImpl> {

    private final Provider<ContributeApi> p0;
    private final Provider<DataErrorMapper> p1;
    private final Provider<ContributionsMapper> p2;
    private final Provider<DispatcherProvider> p3;

    /**
     * Private, so create is the only way to obtain a factory. No provider is checked for null
     * here, so a null provider fails only when get calls it.
     */
    private ContributionsRepositoryFactory(
            Provider<ContributeApi> p0,
            Provider<DataErrorMapper> p1,
            Provider<ContributionsMapper> p2,
            Provider<DispatcherProvider> p3
    ) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    public static ContributionsRepositoryFactory create(
            Provider<ContributeApi> p0,
            Provider<DataErrorMapper> p1,
            Provider<ContributionsMapper> p2,
            Provider<DispatcherProvider> p3
    ) {
        return new ContributionsRepositoryFactory(p0, p1, p2, p3);
    }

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
        return newInstance(
                p0.get(),
                p1.get(),
                p2.get(),
                p3.get()
        );
    }
}
