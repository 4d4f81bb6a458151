package app.di3;

import android.content.Context;

import app.geo.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds ImageLoader through AppModule.provideImageLoader. The Context is resolved from
 * contextProvider on every get(), and nothing is stored between calls.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private ImageLoaderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return
        Preconditions.checkNotNullFromProvides(module.provideImageLoader(contextProvider.get()));
  }

  public static ImageLoaderFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ImageLoaderFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideImageLoader(Context)}. */
  public static ImageLoader provide(AppModule instance, Context arg0) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(arg0));
  }
}
