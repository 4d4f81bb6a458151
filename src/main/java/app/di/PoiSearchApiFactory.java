/*
 * Yields a PoiSearchApi by passing the PoiRepositoryImpl from daoProvider into
 * ServiceModule.providePoiSearchApi. get() does the lookup, and the static provide does the module
 * call and the null check.
 */
package app.di;

import analytics.PoiSearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.factory.PoiRepositoryImpl;

public final class PoiSearchApiFactory implements Factory<PoiSearchApi> {
    private final ServiceModule module;

    private final Provider<PoiRepositoryImpl> daoProvider;

    private PoiSearchApiFactory(ServiceModule module, Provider<PoiRepositoryImpl> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    @Override
    public PoiSearchApi get() {
        // The repository is requested anew on each call, and whether it is the same instance each
        // time depends only on daoProvider.
        return provide(module, daoProvider.get());
    }

    public static PoiSearchApi provide(ServiceModule module, PoiRepositoryImpl dao) {
        return Preconditions.checkNotNullFromProvides(module.providePoiSearchApi(dao));
    }

    public static PoiSearchApiFactory create(ServiceModule module,
            Provider<PoiRepositoryImpl> daoProvider) {
        return new PoiSearchApiFactory(module, daoProvider);
    }
}
