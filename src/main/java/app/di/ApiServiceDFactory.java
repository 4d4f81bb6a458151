/*
 * Dagger factory that yields the Retrofit.Builder made by
 * NetworkModule.provideSecondaryRetrofitBuilder. On every get it asks its two providers for a Gson
 * and an OkHttpClient.Builder, then hands them and the stored module to the static provide. The
 * constructor is private, so instances come only from create.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceDFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient.Builder> builderProvider;

    private ApiServiceDFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provide(module, gsonProvider.get(), builderProvider.get());
    }

    public static Retrofit.Builder provide(NetworkModule module, Gson gson,
            OkHttpClient.Builder builder) {
        // If the module method returns null, this throws a NullPointerException, so consumers
        // never receive a null builder.
        return Preconditions.checkNotNullFromProvides(module.provideSecondaryRetrofitBuilder(gson, builder));
    }

    public static ApiServiceDFactory create(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient.Builder> builderProvider) {
        return new ApiServiceDFactory(module, gsonProvider, builderProvider);
    }
}
