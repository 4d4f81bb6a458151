/*
 * Hands out a PoiProductApi made by ServiceModule.providePoiProductApi from a
 * PoiProductRepositoryImpl obtained through its provider. get() resolves the repository and
 * forwards it to the static provide, which makes the module call and performs the non-null check.
 */
package app.di;

import analytics.PoiProductApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.PoiProductRepositoryImpl;

public final class PoiProductApiFactory implements Factory<PoiProductApi> {
    private final ServiceModule module;

    private final Provider<PoiProductRepositoryImpl> entityProvider;

    private PoiProductApiFactory(ServiceModule module,
            Provider<PoiProductRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public PoiProductApi get() {
        return provide(module, entityProvider.get());
    }

    public static PoiProductApi provide(ServiceModule module, PoiProductRepositoryImpl entity) {
        // Throws NullPointerException if providePoiProductApi returns null, so the failure
        // surfaces at the point of injection instead of on first use.
        return Preconditions.checkNotNullFromProvides(module.providePoiProductApi(entity));
    }

    public static PoiProductApiFactory create(ServiceModule module,
            Provider<PoiProductRepositoryImpl> entityProvider) {
        return new PoiProductApiFactory(module, entityProvider);
    }
}
