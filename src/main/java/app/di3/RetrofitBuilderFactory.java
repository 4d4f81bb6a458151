/*
 * Each get call pulls a Gson and an OkHttpClient from their providers, passes both to
 * NetworkModule2.provideRetrofitBuilder and returns the result after a null check.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit.Builder that API factories such as GeneralApiFactory take as input, from
 * Gson and an OkHttpClient.
 */
public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule2 module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> clientProvider;

  private RetrofitBuilderFactory(NetworkModule2 module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is fetched before the client. Nothing is cached, so every call asks both providers
    // again and may return a different builder.
    return provide(module, gsonProvider.get(), clientProvider.get());
  }

  public static RetrofitBuilderFactory create(NetworkModule2 module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient> clientProvider) {
    return new RetrofitBuilderFactory(module, gsonProvider, clientProvider);
  }

  public static Retrofit.Builder provide(NetworkModule2 module, Gson gson,
      OkHttpClient client) {
    // A null from provideRetrofitBuilder throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(gson, client));
  }
}
