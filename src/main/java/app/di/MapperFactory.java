package app.di;

import analytics.SavedPlaceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.factory.SavedPlacesRepositoryImpl;

/**
 * Exposes SavedPlacesRepositoryImpl as the SavedPlaceApi interface through
 * ServiceModule.provideSavedPlaceApi.
 */
public final class MapperFactory implements Factory<SavedPlaceApi> {
    private final ServiceModule module;

    private final Provider<SavedPlacesRepositoryImpl> entityProvider;

    private MapperFactory(ServiceModule module,
            Provider<SavedPlacesRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public SavedPlaceApi get() {
        // The repository is looked up anew on each call. Nothing is cached in this class.
        return provide(module, entityProvider.get());
    }

    public static SavedPlaceApi provide(ServiceModule module, SavedPlacesRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideSavedPlaceApi(entity));
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static MapperFactory create(ServiceModule module,
            Provider<SavedPlacesRepositoryImpl> entityProvider) {
        return new MapperFactory(module, entityProvider);
    }
}
