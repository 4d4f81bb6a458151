/*
 * Supplies a ProfileApi built by ServiceModule.provideProfileApi from a ProfileRepositoryImpl
 * looked up through entityProvider. create wraps the module and the provider, get() resolves the
 * repository, and provide calls the module and refuses a null result.
 */
package app.di;

import analytics.ProfileApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.ProfileRepositoryImpl;

public final class ProfileApiFactory implements Factory<ProfileApi> {
    private final ServiceModule module;

    private final Provider<ProfileRepositoryImpl> entityProvider;

    private ProfileApiFactory(ServiceModule module, Provider<ProfileRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public ProfileApi get() {
        return provide(module, entityProvider.get());
    }

    public static ProfileApi provide(ServiceModule module, ProfileRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideProfileApi(entity));
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory; it stores its
     * arguments without calling the provider.
     */
    public static ProfileApiFactory create(ServiceModule module, Provider<ProfileRepositoryImpl> entityProvider) {
        return new ProfileApiFactory(module, entityProvider);
    }
}
