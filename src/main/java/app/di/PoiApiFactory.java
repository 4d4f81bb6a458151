/*
 * Builds a PoiApi by taking a PoiApiRepositoryImpl from the injected provider and handing it to
 * ServiceModule.providePoiApi. get() does the provider lookup, and the static provide does the
 * module call and the null check.
 */
package app.di;

import analytics.PoiApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import factory.PoiApiRepositoryImpl;

public final class PoiApiFactory implements Factory<PoiApi> {
    private final ServiceModule module;

    private final Provider<PoiApiRepositoryImpl> entityProvider;

    private PoiApiFactory(ServiceModule module,
            Provider<PoiApiRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public PoiApi get() {
        // A new lookup runs on every call, and this class keeps no result between calls.
        return provide(module, entityProvider.get());
    }

    public static PoiApi provide(ServiceModule module, PoiApiRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.providePoiApi(entity));
    }

    public static PoiApiFactory create(ServiceModule module,
            Provider<PoiApiRepositoryImpl> entityProvider) {
        return new PoiApiFactory(module, entityProvider);
    }
}
