/*
 * Builds LiveLocationRepositoryImpl from a LiveLocationApi and a DataErrorMapper. create captures
 * the providers, get resolves them and calls newInstance, and newInstance is the single call site
 * of the repository constructor. A change to that constructor's parameters therefore needs
 * matching edits in newInstance, get, create and the fields.
 */
package app.repository;

import app.api.LiveLocationApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveLocationRepositoryFactory implements Factory<LiveLocationRepositoryImpl> {

    private final Provider<LiveLocationApi> p0;
    private final Provider<DataErrorMapper> p1;

    private LiveLocationRepositoryFactory(
            Provider<LiveLocationApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static LiveLocationRepositoryFactory create(
            Provider<LiveLocationApi> p0,
            Provider<DataErrorMapper> p1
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
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
