/*
 * Dagger factory for Picasso. get() resolves a Context and an OkHttpClient, then
 * NetworkModule2.providePicasso builds the instance from both, with proxyProvidePicasso doing the
 * call and rejecting a null result.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory<Picasso> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  private PicassoFactory(NetworkModule2 module, Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are queried on every get(), context first, so this factory caches nothing
    // itself.
    return proxyProvidePicasso(module, contextProvider.get(), clientProvider.get());
  }

  public static PicassoFactory create(NetworkModule2 module, Provider<Context> contextProvider,
      Provider<OkHttpClient> clientProvider) {
    return new PicassoFactory(module, contextProvider, clientProvider);
  }

  public static Picasso proxyProvidePicasso(NetworkModule2 instance, Context context,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.providePicasso(context, client));
  }
}
