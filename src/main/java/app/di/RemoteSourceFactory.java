package app.di;

import app.data.repository.EvriTraRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.EvriTraRepositoryImpl;

/**
 * Exposes EvriTraRepositoryImpl as the EvriTraRepository interface through
 * ServiceModule.
 */
public final class RemoteSourceFactory implements Factory<EvriTraRepository> {
    private final ServiceModule module;

    private final Provider<EvriTraRepositoryImpl> apiProvider;

    private RemoteSourceFactory(ServiceModule module,
            Provider<EvriTraRepositoryImpl> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public EvriTraRepository get() {
        // The implementation is looked up anew on each call. Nothing is cached here.
        return provide(module, apiProvider.get());
    }

    public static EvriTraRepository provide(ServiceModule module,
            EvriTraRepositoryImpl api) {
        return Preconditions.checkNotNullFromProvides(module.provideEvriTraRepository(api));
    }

    /**
     * The only way to build one, as the constructor is private.
     */
    public static RemoteSourceFactory create(ServiceModule module,
            Provider<EvriTraRepositoryImpl> apiProvider) {
        return new RemoteSourceFactory(module, apiProvider);
    }
}
