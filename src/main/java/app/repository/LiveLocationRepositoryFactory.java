package app.repository;

import app.api.LiveLocationApi;

import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Builds LiveLocationRepositoryImpl from two held dependencies. Each get() produces a separate
 * instance.
 */
public final class LiveLocationRepositoryFactory implements e_2<LiveLocationRepositoryImpl> {

    private final i_2<LiveLocationApi> p0;
    private final i_2<DataErrorMapper> p1;

    private LiveLocationRepositoryFactory(
            i_2<LiveLocationApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static LiveLocationRepositoryFactory create(
            i_2<LiveLocationApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        return new LiveLocationRepositoryFactory(p0, p1);
    }

    public static LiveLocationRepositoryImpl newInstance(
            LiveLocationApi liveLocationApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new LiveLocationRepositoryImpl(
                liveLocationApi,
                dataErrorMapper
        );
    }

    @Override
    public LiveLocationRepositoryImpl get() {
        // Java evaluates arguments left to right, so p0 is resolved before p1 on every call.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
