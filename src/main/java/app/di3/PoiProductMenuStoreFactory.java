/*
 * Presents a PoiProductMenuStoreImpl as a PoiProductMenuStore. get() pulls the implementation from
 * the provider, and provideRouteRepository passes it to
 * RepositoryModule.providePoiProductMenuStore, throwing NullPointerException if that yields null.
 * The constructor is private, so instances come only from create.
 */
package app.di3;

import app.store.PoiProductMenuStore;
import app.store.PoiProductMenuStoreImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PoiProductMenuStoreFactory implements Factory<PoiProductMenuStore> {
    private final RepositoryModule module;

    /**
     * Read on every get(). Whether each call sees the same implementation is up to this provider.
     */
    private final Provider<PoiProductMenuStoreImpl> provider;

    private PoiProductMenuStoreFactory(RepositoryModule module,
                                   Provider<PoiProductMenuStoreImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PoiProductMenuStoreFactory create(RepositoryModule module,
                                                Provider<PoiProductMenuStoreImpl> provider) {
        return new PoiProductMenuStoreFactory(module, provider);
    }

    public static PoiProductMenuStore provideRouteRepository(RepositoryModule module,
                                                             PoiProductMenuStoreImpl repoImpl) {
        return Preconditions.checkNotNullFromProvides(module.providePoiProductMenuStore(repoImpl));
    }

    @Override
    public PoiProductMenuStore get() {
        return provideRouteRepository(module, provider.get());
    }
}
