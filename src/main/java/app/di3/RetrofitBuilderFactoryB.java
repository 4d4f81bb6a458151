/*
 * Produces a Retrofit.Builder from a Gson and an OkHttpClient.Builder through
 * NetworkModule2.buildRxRetrofitBuilderTwo. Apart from that module method it matches the other
 * RetrofitBuilderFactory classes, so a consumer that takes a Retrofit.Builder gets this variant
 * only where the component passes this factory to it.
 */
package app.di3;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactoryB implements Factory<Retrofit.Builder> {
  private final NetworkModule2 module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private RetrofitBuilderFactoryB(NetworkModule2 module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static RetrofitBuilderFactoryB create(NetworkModule2 module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new RetrofitBuilderFactoryB(module, gsonProvider, clientBuilderProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilderB(NetworkModule2 instance, Gson gson,
      OkHttpClient.Builder clientBuilder) {
    // A null from buildRxRetrofitBuilderTwo becomes a NullPointerException through
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.buildRxRetrofitBuilderTwo(gson, clientBuilder));
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is resolved before the client builder, following Java's left-to-right argument order.
    return provideRetrofitBuilderB(module, gsonProvider.get(), clientBuilderProvider.get());
  }
}
