/*
 * get() looks up the repository through entityProvider and delegates to the static provide, which
 * applies the module method and rejects null. create is the only way to obtain an instance,
 * because the constructor is private.
 */
package app.di;

import analytics.SavedPlaceApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.FavoriteLocationRepositoryImpl;

/**
 * Exposes FavoriteLocationRepositoryImpl as the SavedPlaceApi interface through
 * ServiceModule.provideSavedPlaceApi.
 */
public final class SavedPlaceApiFactory implements Factory<SavedPlaceApi> {
    private final ServiceModule module;

    private final Provider<FavoriteLocationRepositoryImpl> entityProvider;

    private SavedPlaceApiFactory(ServiceModule module,
            Provider<FavoriteLocationRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public SavedPlaceApi get() {
        // Nothing is cached, so each call triggers a fresh lookup and a fresh module call.
        return provide(module, entityProvider.get());
    }

    public static SavedPlaceApi provide(ServiceModule module, FavoriteLocationRepositoryImpl entity) {
        // A null from provideSavedPlaceApi raises NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.provideSavedPlaceApi(entity));
    }

    public static SavedPlaceApiFactory create(ServiceModule module,
            Provider<FavoriteLocationRepositoryImpl> entityProvider) {
        return new SavedPlaceApiFactory(module, entityProvider);
    }
}
