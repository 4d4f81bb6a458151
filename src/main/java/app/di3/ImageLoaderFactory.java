/*
 * Supplies ImageLoader for injection. get() serves provider-based use and provide serves a caller
 * that already has the Context; both reject a null result.
 */
package app.di3;

import android.content.Context;

import app.imageloading.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds ImageLoader through AppProvidersModule.provideImageLoader. The Context is resolved from
 * contextProvider on every get(), and nothing is stored between calls.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private ImageLoaderFactory(AppProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // If provideImageLoader returns null, checkNotNullFromProvides throws NullPointerException
    // instead of passing the null on.
    return
        Preconditions.checkNotNullFromProvides(module.provideImageLoader(contextProvider.get()));
  }

  /**
   * The constructor is private, so this is the only way to build the factory. It stores both
   * arguments without calling contextProvider.
   */
  public static ImageLoaderFactory create(
      AppProvidersModule module, Provider<Context> contextProvider) {
    return new ImageLoaderFactory(module, contextProvider);
  }

  /** Proxies {@link AppProvidersModule#provideImageLoader(Context)}. */
  public static ImageLoader provide(AppProvidersModule instance, Context arg0) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(arg0));
  }
}
