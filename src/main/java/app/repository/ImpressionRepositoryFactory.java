/*
 * Holds the two providers needed by ImpressionRepositoryImpl, a DynamicUrlApi and a
 * DataErrorMapper, and turns them into a repository on demand. create is the only entry point
 * because the constructor is private. get reads both providers and delegates to newInstance, which
 * performs the construction.
 */
package app.repository;

import app.api.DynamicUrlApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ImpressionRepositoryImpl from the same DynamicUrlApi type that ExploreRepositoryImplFactory passes
 * to ExploreRepositoryImpl.
 */
public final class ImpressionRepositoryFactory implements Factory<ImpressionRepositoryImpl> {

    private final Provider<DynamicUrlApi> p0;
    private final Provider<DataErrorMapper> p1;

    private ImpressionRepositoryFactory(
            Provider<DynamicUrlApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static ImpressionRepositoryFactory create(
            Provider<DynamicUrlApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new ImpressionRepositoryFactory(p0, p1);
    }

    /**
     * Argument order must match the ImpressionRepositoryImpl constructor: API first, error mapper
     * second.
     */
    public static ImpressionRepositoryImpl newInstance(
            DynamicUrlApi dynamicUrlApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new ImpressionRepositoryImpl(
                dynamicUrlApi,
                dataErrorMapper
        );
    }

    @Override
    public ImpressionRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
