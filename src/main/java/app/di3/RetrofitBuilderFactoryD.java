package app.di3;

import com.google.gson.Gson;

import i3.e_2;
import i3.h_2;
import i3.i_2;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * One of four Retrofit.Builder factories. It differs from the others only in calling
 * NetworkModule2.newRetrofitBuilder.
 */
public final class RetrofitBuilderFactoryD implements e_2<Retrofit.Builder> {
  private final NetworkModule2 module;

  private final i_2<Gson> gsonProvider;

  private final i_2<OkHttpClient.Builder> clientBuilderProvider;

  private RetrofitBuilderFactoryD(NetworkModule2 module, i_2<Gson> gsonProvider,
      i_2<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static RetrofitBuilderFactoryD create(NetworkModule2 module,
      i_2<Gson> gsonProvider, i_2<OkHttpClient.Builder> clientBuilderProvider) {
    return new RetrofitBuilderFactoryD(module, gsonProvider, clientBuilderProvider);
  }

  /**
   * The client arrives unbuilt as an OkHttpClient.Builder, so the module method decides when it is
   * built.
   */
  public static Retrofit.Builder provideRetrofitBuilderD(NetworkModule2 instance, Gson gson,
      OkHttpClient.Builder clientBuilder) {
    return h_2.e(instance.newRetrofitBuilder(gson, clientBuilder));
  }

  @Override
  public Retrofit.Builder get() {
    // The Gson and client-builder providers are queried on every call.
    return provideRetrofitBuilderD(module, gsonProvider.get(), clientBuilderProvider.get());
  }
}
