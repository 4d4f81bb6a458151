/*
 * Creates a UserProfileService with NetworkModule.provideUserProfileService from a UrlConfig and a
 * Retrofit.Builder. get() reads gsonProvider and then builderProvider on every call. It passes the
 * results to the static provide, which checks the module's return value for null.
 */
package app.di;

import app.api.UserProfileService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import retrofit2.Retrofit;
import app.session.UrlConfig;

public final class UserProfileServiceFactory implements Factory<UserProfileService> {
    private final NetworkModule module;

    /**
     * Supplies the UrlConfig passed as the first argument to provideUserProfileService.
     */
    private final Provider<UrlConfig> gsonProvider;

    private final Provider<Retrofit.Builder> builderProvider;

    private UserProfileServiceFactory(NetworkModule module, Provider<UrlConfig> gsonProvider,
            Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public UserProfileService get() {
        return provide(module, gsonProvider.get(), builderProvider.get());
    }

    public static UserProfileService provide(NetworkModule module, UrlConfig gson,
            Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(module.provideUserProfileService(gson, builder));
    }

    /**
     * Only stores its arguments; no provider is called until get().
     */
    public static UserProfileServiceFactory create(NetworkModule module, Provider<UrlConfig> gsonProvider,
            Provider<Retrofit.Builder> builderProvider) {
        return new UserProfileServiceFactory(module, gsonProvider, builderProvider);
    }
}
