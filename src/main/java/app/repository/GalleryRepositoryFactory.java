package app.repository;

import app.api.PhotoGalleryApi;

import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Produces GalleryRepositoryImpl from a PhotoGalleryApi and a DataErrorMapper.
 */
public final class GalleryRepositoryFactory implements e_2<GalleryRepositoryImpl> {

    private final i_2<PhotoGalleryApi> p0;
    private final i_2<DataErrorMapper> p1;

    private GalleryRepositoryFactory(
            i_2<PhotoGalleryApi> p0,
            i_2<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static GalleryRepositoryFactory create(
            i_2<PhotoGalleryApi> p0,
            i_2<DataErrorMapper> p1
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
        // Every call builds a fresh instance. Holders are resolved in field order, p0 before p1.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
