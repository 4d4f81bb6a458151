/*
 * Creates GalleryRepositoryImpl from a PhotoGalleryApi and a DataErrorMapper. Providers go in
 * through create, get turns them into values, and newInstance calls the constructor.
 */
package app.repository;

import app.api.PhotoGalleryApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GalleryRepositoryFactory implements Factory<GalleryRepositoryImpl> {

    private final Provider<PhotoGalleryApi> p0;
    private final Provider<DataErrorMapper> p1;

    private GalleryRepositoryFactory(
            Provider<PhotoGalleryApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static GalleryRepositoryFactory create(
            Provider<PhotoGalleryApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new GalleryRepositoryFactory(p0, p1);
    }

    public static GalleryRepositoryImpl newInstance(
            PhotoGalleryApi photoGalleryApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new GalleryRepositoryImpl(
                photoGalleryApi,
                dataErrorMapper
        );
    }

    @Override
    public GalleryRepositoryImpl get() {
        // Nothing is stored after this call, so each get yields a newly constructed repository
        // around whatever the two providers return.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
