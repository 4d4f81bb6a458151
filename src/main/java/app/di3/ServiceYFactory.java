/*
 * Produces FcmRegistrationApi for Dagger. Neither input is resolved at construction. get asks the
 * URL-config provider, then the builder provider, and hands both to provide.
 */
package app.di3;

import app.api.FcmRegistrationApi;
import app.receivers.MapUrlConfig;

import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Supplies FcmRegistrationApi through NetworkModule2.provideUploadService from a URL config and a
 * Retrofit builder.
 */
public final class ServiceYFactory implements dagger.internal.Factory<FcmRegistrationApi> {
    /**
     * Declared first but given as the final argument of create and the constructor.
     */
    private final Provider<Retrofit.Builder> builderProvider;
    private final NetworkModule2 module;
    private final Provider<MapUrlConfig> provider;

    private ServiceYFactory(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.provider = provider;
        this.builderProvider = builderProvider;
    }

    public static ServiceYFactory create(NetworkModule2 module, Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
        return new ServiceYFactory(module, provider, builderProvider);
    }

    public static FcmRegistrationApi provide(NetworkModule2 module, MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
        // Throws NullPointerException if provideUploadService returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUploadService(mapUrlConfig, builder));
    }

    @Override
    public FcmRegistrationApi get() {
        return provide(this.module, this.provider.get(), this.builderProvider.get());
    }
}
