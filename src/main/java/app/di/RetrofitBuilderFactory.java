/*
 * Dagger factory yielding the Retrofit.Builder from NetworkModule.provideRetrofitBuilder,
 * alongside the secondary builder factory. On every get it pulls a Gson and an
 * OkHttpClient.Builder from its providers and forwards them with the module to the static provide.
 * The constructor is private, so create is the only entry point.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient.Builder> clientBuilderProvider;

    private RetrofitBuilderFactory(NetworkModule module, Provider<Gson> gsonProvider,
            Provider<OkHttpClient.Builder> clientBuilderProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientBuilderProvider = clientBuilderProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provide(module, gsonProvider.get(), clientBuilderProvider.get());
    }

    public static Retrofit.Builder provide(NetworkModule module, Gson gson,
            OkHttpClient.Builder clientBuilder) {
        // A null return from the module method becomes a NullPointerException here rather than
        // reaching consumers.
        return Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(gson, clientBuilder));
    }

    public static RetrofitBuilderFactory create(NetworkModule module,
            Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
        return new RetrofitBuilderFactory(module, gsonProvider, clientBuilderProvider);
    }
}
