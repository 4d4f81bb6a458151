package app.repository;

import app.api.DynamicUrlApi;

import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Builds ImpressionRepositoryImpl from the same DynamicUrlApi type that SourceBundleFactory passes
 * to ExploreRepositoryImpl.
 */
public final class ImpressionRepositoryFactory implements e_2<ImpressionRepositoryImpl> {

    private final i_2<DynamicUrlApi> p0;
    private final i_2<DataErrorMapper> p1;

    private ImpressionRepositoryFactory(
            i_2<DynamicUrlApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static ImpressionRepositoryFactory create(
            i_2<DynamicUrlApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        return new ImpressionRepositoryFactory(p0, p1);
    }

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
        // Both holders are asked again on each call. No instance is kept between calls.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
